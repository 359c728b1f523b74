/*
 * Closes the configuration screen without saving, so the host gets the RESULT_CANCELED result that
 * onCreate set before any button could be pressed.
 */
package com.ralterix.screen.title.app.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

		final HomescreenTitleAppWidgetConfigure configure;

	CancelClickListener(HomescreenTitleAppWidgetConfigure theConfig) {
		super();
		this.configure = theConfig;
	}

	@Override
		public void onClick(View v) {
		configure.finish();
	}
	}
