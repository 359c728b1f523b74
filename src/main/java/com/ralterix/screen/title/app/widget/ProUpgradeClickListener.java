/*
 * Handles the upgrade button of the empty-title warning. It closes that dialog and opens the store
 * URL with an ACTION_VIEW intent, started from the configuration activity held by the owning save
 * listener.
 */
package com.ralterix.screen.title.app.widget;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ProUpgradeClickListener implements View.OnClickListener {

        final SaveClickListener owner;
        private final Dialog dialog;

        
		ProUpgradeClickListener (SaveClickListener theOwner, Dialog dialog) {
			super();
			this.owner = theOwner;
			this.dialog = dialog;
		}
		
		@Override
		public void onClick(View v) {
			
			// Closed first so it does not stay open behind the store page.
			dialog.dismiss();
			
			String url = "http://play.google.com/store/apps/details?id=com.ralterix.screen.title.widget.pro";
			openPlayStore(url);
	      }
	      
	  	  private void openPlayStore(String url) {
		  	   Uri uri = Uri.parse(url);
		  	   Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		  	   owner.configure.startActivity(intent);
			
		  }
	  	  
}
