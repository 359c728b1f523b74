/*
 * Runs the widget configuration screen. It reads the widget id from the launching intent, shows
 * the stored title in an editable field, and wires its buttons to separate listener classes that
 * read the field, the id and the context back from this activity. Titles live in one private
 * preferences file keyed by "prefix_" plus the widget id, and the static get, save and remove
 * helpers are shared with the provider and the save listener. On each creation it also compares
 * the installed version code with the last one recorded, and shows a what's-new dialog once per
 * increase.
 */
package com.ralterix.screen.title.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The configuration screen for the {@link HomescreenTitleAppWidgetProvider HomescreenTitleAppWidget} AppWidget.
 */
public class HomescreenTitleAppWidgetConfigure extends Activity {

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries an id; the save listener
     * reads it when storing and rendering.
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    EditText prefixEditText;
    final Context context = this;

    public HomescreenTitleAppWidgetConfigure() {
        super();
    }

    /**
     * Listeners are built in field initializers, which run before onCreate, so they already exist
     * when the buttons are wired.
     */
    View.OnClickListener saveListener = new SaveClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		/* Check for new release */
	      showWhatsNewIfUpdated();

        // Set first so that leaving by back or cancel reports a canceled result to the widget
        // host.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.appwidget_configure);
        prefixEditText = findViewById(R.id.appwidget_prefix);
        findViewById(R.id.save_button)
                .setOnClickListener(saveListener);
        
        findViewById(R.id.help_button) .setOnClickListener(helpListener);
        	
        findViewById(R.id.cancel_button) .setOnClickListener(cancelListener);

        findViewById(R.id.logoView) .setOnClickListener(logoListener);
        
        findViewById(R.id.settings_button).setOnClickListener(settingsListener);
 
         
        //Get the AppWidgetId from the Intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Without an id there is no widget to configure, so the screen is closed.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
        // Preloads the current title, or the default text for a new widget, and selects it so
        // typing replaces it.
        prefixEditText.setText(getPrefix(HomescreenTitleAppWidgetConfigure.this, appWidgetId));
		prefixEditText.selectAll();

    }

    public static String getPrefix(final Context context, final int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(HomescreenTitleAppWidgetProvider.class.getName(), Context.MODE_PRIVATE);
        // For widget id 42 the key is "prefix_42"; a missing key falls back to the default string
        // resource.
        String prefix = prefs.getString(PREFIX_PREFS_KEY + appWidgetId, null);
        if (prefix == null)
		  prefix = context.getString(R.string.appwidget_prefix_default);
        return prefix;
    }

    /* Widget preferences */
    private static final String PREFIX_PREFS_KEY = "prefix_";

    public static void savePrefix(final Context context, final int appWidgetId, final String prefix) {
        SharedPreferences prefs = context.getSharedPreferences(HomescreenTitleAppWidgetProvider.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // commit writes synchronously, so a following getPrefix call sees the new title.
        prefsEditor.putString(PREFIX_PREFS_KEY + appWidgetId, prefix);
        prefsEditor.commit();
    }

    
    /* Shows a what's new dialog if the app was upgraded */
    private static final int CURRENT_VERSION = 7;

    private void showWhatsNewIfUpdated() {

    	SharedPreferences prefs = getSharedPreferences(HomescreenTitleAppWidgetConfigure.class.getSimpleName(), Context.MODE_PRIVATE);
    	
    	// The key is the string "7"; it holds the last version code that showed the dialog, or 0
    	// if none did.
    	int version = prefs.getInt(Integer.toString(CURRENT_VERSION), 0);

    	int current_version = 0;
    	
    	try {
    		// If the lookup fails, current_version stays 0, which never exceeds a stored value, so
    		// no dialog is shown.
    		current_version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
    	} catch (Exception e) {
    	}

    	
    	// Example: stored 0 and installed 7 shows the dialog and records 7, so it appears again
    	// only after a higher version code.
    	if (current_version > version) { 

     	   showWhatsNewDialog();

    		SharedPreferences.Editor editor = prefs.edit();
    		editor.putInt(Integer.toString(CURRENT_VERSION), current_version);
    		editor.commit();
    	}
    }

	private void showWhatsNewDialog() {
		
		final Dialog alert = new Dialog(context);

			alert.setContentView(R.layout.help);

		   alert.setTitle("WHAT'S NEW...");

		   TextView textview = alert.findViewById(R.id.helpText);
		    textview.setText("**NEW**\n\nAndroid KitKat Support.\n\nTap Help button for more instructions.\n\nVersion 7.0\n\n" + "Don't forget to upgrade to the Pro Version for more title controls: Text Sizes, Text Colors, Text Shadow, Three Additional Widget Sizes, Etc.\n\nVisit apps.example for more cool Apps.\n");

			ImageView ivLogo = alert.findViewById(R.id.image);
			ivLogo.setImageResource(R.drawable.ic_launcher);

		   Button btnOk = alert.findViewById(R.id.helpOkButton);
		   Button btnUpgrade = alert.findViewById(R.id.upgradeButton);

		   btnUpgrade.setOnClickListener(new WhatsNewUpgradeClickListener(this, alert));
	
		    btnOk.setOnClickListener(new WhatsNewDismissClickListener(this, alert));

		   alert.show();
	   	}


	public static void removePrefix(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(HomescreenTitleAppWidgetProvider.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // The provider calls this when a widget is deleted, so its title key does not stay in the
        // file.
        prefsEditor.remove(PREFIX_PREFS_KEY + appWidgetId);
        prefsEditor.commit();
    }

	private View.OnClickListener settingsListener = new SettingsClickListener(this);
	
	private View.OnClickListener cancelListener = new CancelClickListener(this);

	private View.OnClickListener logoListener = new LogoClickListener(this);
	
	private View.OnClickListener helpListener  = new InstructionsClickListener(this);
}
