/*
 * Closes the empty-title warning and leaves the configuration screen open so a title can still be
 * typed; the owner reference is only stored.
 */
package com.ralterix.screen.title.app.widget;

import android.app.Dialog;
import android.view.View;

class SaveDialogDismissListener implements View.OnClickListener {

	   final SaveClickListener owner;
	   private final Dialog dialog;
	   
		SaveDialogDismissListener (SaveClickListener theOwner, Dialog dialog) {
			super();
			this.owner = theOwner;
			this.dialog = dialog;
		}
		   
	    @Override
	    public void onClick(View v) {
	    	dialog.dismiss();
	     }

	}
