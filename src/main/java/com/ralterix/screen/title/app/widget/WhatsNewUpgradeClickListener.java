/*
 * Handles the upgrade button in the what's-new dialog. It closes the dialog and opens the store
 * URL with an ACTION_VIEW intent, started directly from the configuration activity it holds rather
 * than through an owner listener.
 */
package com.ralterix.screen.title.app.widget;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WhatsNewUpgradeClickListener implements View.OnClickListener {
		final HomescreenTitleAppWidgetConfigure configure;
        private final Dialog dialog;

        
		WhatsNewUpgradeClickListener (HomescreenTitleAppWidgetConfigure theConfig, Dialog dialog) {
			super();
			this.configure = theConfig;
			this.dialog = dialog;
		}
		
		@Override
		public void onClick(View v) {
			
			// Dismissed before the store page opens so it does not stay over the configuration
			// screen.
			dialog.dismiss();
			
			String url = "http://play.google.com/store/apps/details?id=com.ralterix.screen.title.widget.pro";
			openPlayStore(url);
	      }
	      
	  	  private void openPlayStore(String url) {
		  	   Uri uri = Uri.parse(url);
		  	   Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		  	   configure.startActivity(intent);
			
		  }
	  	  
}
