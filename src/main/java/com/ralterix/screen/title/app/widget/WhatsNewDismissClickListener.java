/*
 * Closes the what's-new dialog. The version code the configuration activity already recorded keeps
 * the dialog from reappearing until a higher version code is installed.
 */
package com.ralterix.screen.title.app.widget;

import android.app.Dialog;
import android.view.View;

class WhatsNewDismissClickListener implements View.OnClickListener {
			
	         private final Dialog dialog;
		   	final HomescreenTitleAppWidgetConfigure configure;
		   	
		   WhatsNewDismissClickListener (HomescreenTitleAppWidgetConfigure theConfig, Dialog dialog) {
				super();
				this.configure = theConfig;
				this.dialog = dialog;
		}
		   	
		    @Override
		    public void onClick(View v) {
		    	dialog.dismiss();
		     }
		}
