/*
 * Handles the upgrade button in the instructions dialog. It closes the dialog, then opens the
 * store URL with an ACTION_VIEW intent started from the configuration activity reached through the
 * owner.
 */
package com.ralterix.screen.title.app.widget;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class InstructionsUpgradeClickListener implements View.OnClickListener {

	final InstructionsClickListener owner;
    private final Dialog dialog;

	
	InstructionsUpgradeClickListener (InstructionsClickListener theOwner, Dialog dialog) {
		super();
		this.owner = theOwner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		// Dismissed first so it does not stay open behind the store page.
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
