/*
 * Applies the typed title when the save button is tapped. A non-empty title is stored, drawn on
 * the widget at once, and reported to the host as a successful setup before the screen closes. An
 * empty field instead shows a warning dialog with ok and upgrade buttons, and the screen stays
 * open.
 */
package com.ralterix.screen.title.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class SaveClickListener implements View.OnClickListener {
		SaveClickListener(HomescreenTitleAppWidgetConfigure theConfig) {
			super();
			this.configure = theConfig;
		}

		final HomescreenTitleAppWidgetConfigure configure;
		
		@Override
		public void onClick(View v) {
			final Context context = configure;

			// Only the length is checked, so a title made only of spaces is accepted.
			if (configure.prefixEditText.getText().length() != 0) {

				final String widgetText = configure.prefixEditText.getText().toString() ;
				HomescreenTitleAppWidgetConfigure.savePrefix(context, configure.appWidgetId, widgetText);

				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
	            // The title is drawn here so the new text shows without waiting for the provider's
	            // onUpdate.
	            HomescreenTitleAppWidgetProvider.updateWidgetView(context, appWidgetManager, configure.appWidgetId, widgetText);

	            final Intent resultValue = new Intent();
	            // The host expects the widget id back with RESULT_OK; the earlier RESULT_CANCELED
	            // is replaced only on this path.
	            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, configure.appWidgetId);
	            configure.setResult(Activity.RESULT_OK, resultValue);
	            configure.finish();
			} else {

				   final Dialog alert = new Dialog(context);

					alert.setContentView(R.layout.help);

				    alert.setTitle("Empty Text Field!");

				    TextView textview = alert.findViewById(R.id.helpText);
				    textview.setText("You must enter a title to setup or modify a widget.\n\n");

					ImageView ivLogo = alert.findViewById(R.id.image);
					ivLogo.setImageResource(R.drawable.stop);

				   Button btnOk = alert.findViewById(R.id.helpOkButton);
					Button btnUpgrade = alert.findViewById(R.id.upgradeButton);

					btnUpgrade.setOnClickListener(new ProUpgradeClickListener(this, alert));
		
					btnOk.setOnClickListener(new SaveDialogDismissListener(this, alert));

				alert.show();
			}
			
		}
	}
