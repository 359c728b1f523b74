/*
 * Opens the instructions dialog from the help button, filling the shared help layout with a title,
 * the instructions text and the launcher icon. Its two buttons get listeners that take this object
 * as owner. The upgrade listener reaches the activity through the owner's configure field to open
 * the store page, and the ok listener closes the dialog.
 */
package com.ralterix.screen.title.app.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class InstructionsClickListener implements View.OnClickListener {
	final HomescreenTitleAppWidgetConfigure configure;
		   
	InstructionsClickListener(HomescreenTitleAppWidgetConfigure theConfigure) {
		super();
		this.configure = theConfigure;
	}
		
		@Override
		public void onClick(View v) {
			// The dialog is built on the configuration activity so it shows above that screen.
			final Dialog alert = new Dialog(configure.context);
			
			alert.setContentView(R.layout.help);
			
		   alert.setTitle("INSTRUCTIONS...");

		   TextView textview = alert.findViewById(R.id.helpText);
		    textview.setText("Type in the Homescreen Title and tap the green check button to apply changes. Once the Title Widget is placed on the homescreen, you can drag and place the widget anywhere on the homescreen. You can add as many titles as you wish; for example, name your homescreens: Main Apps, Games, Tools, Office Apps, etc.\n\nTo edit the text, simply tap the widget. To resize the widget view and make sure the entire title is shown, apply a long press on the widget which will bring up a sizing outline. Tap Settings button to enable/disable Animated Title option (Hint: enable if widget cannot be resized to fit text). Settings changes will be automatically applied to all title widgets.\n\n" + "Version 7.0" + "\n\n" + "Enjoy this Free App from apps.example - The Paid App allows you to apply text shadow, modify text color (Red, Green, Blue and Alpha color can be customized), set text size (many sizes available from extra small to extra large), more widget sizes (1x1, 2x1, and 3x1 in addition to standard 4x1) and much more... If you like this app, please consider supporting us by upgrading.\n\nVisit apps.example for more cool Apps.\n");

			ImageView ivLogo = alert.findViewById(R.id.image);
			ivLogo.setImageResource(R.drawable.ic_launcher);
			
		   Button btnOk = alert.findViewById(R.id.helpOkButton);
		   Button btnUpgrade = alert.findViewById(R.id.upgradeButton);
		   
		   // Passing this lets the upgrade listener reach the activity through owner.configure.
		   btnUpgrade.setOnClickListener(new InstructionsUpgradeClickListener(this, alert));
		
		    btnOk.setOnClickListener(new InstructionsDismissClickListener(this, alert));

		   alert.show();

		}
	}
