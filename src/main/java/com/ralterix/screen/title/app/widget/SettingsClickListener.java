/*
 * Opens the settings screen from the configuration screen. When that screen stops, it refreshes
 * every placed widget, so a changed option shows up without saving a title.
 */
package com.ralterix.screen.title.app.widget;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
		
		final HomescreenTitleAppWidgetConfigure configure;
		
		SettingsClickListener(HomescreenTitleAppWidgetConfigure theConfig) {
			super();
			this.configure = theConfig;
		}
		
		@Override
		public void onClick(View v) {
			Intent settingsActivityIntent = new Intent(configure, Preferences.class);
			configure.startActivity(settingsActivityIntent);
			
		}
	}
