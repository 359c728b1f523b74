/*
 * Closes the instructions dialog when its ok button is tapped and leaves the configuration screen
 * as it was; the owner reference is only stored.
 */
package com.ralterix.screen.title.app.widget;

import android.app.Dialog;
import android.view.View;

class InstructionsDismissClickListener implements View.OnClickListener {

	final InstructionsClickListener owner;
   private final Dialog dialog;

   
	InstructionsDismissClickListener (InstructionsClickListener theOwner, Dialog dialog) {
		super();
		this.owner = theOwner;
		this.dialog = dialog;
	}
	   
    @Override
    public void onClick(View v) {
    	dialog.dismiss();
     }

}
