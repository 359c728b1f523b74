/*
 * Settings screen for the animated-title option, loaded from a preference resource. It sets the
 * checkbox summary when the option is on and attaches a listener that keeps the summary current.
 * When the screen stops, it re-renders every placed widget so the layout choice takes effect. A
 * touch that no view consumes closes the screen.
 */
package com.ralterix.screen.title.app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

public class Preferences extends PreferenceActivity {

	private final Context context = Preferences.this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.settings);

		
		// This key must match the one the provider reads when choosing a layout.
		CheckBoxPreference pref = (CheckBoxPreference) findPreference("pref_anim");
		// Check if control should be active
		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_anim", false)) {
			pref.setSummary("Enabled");
		}
		
		pref.setOnPreferenceClickListener(new AnimPreferenceClickListener(this, pref));
		
	}

	
	private void updateWidgets() {

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());

    	int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(Preferences.this, HomescreenTitleAppWidgetProvider.class));

    	if (appWidgetIds.length > 0) {
            // Reuses the provider's onUpdate so each widget keeps its stored title; this is
            // skipped when no widget is placed.
            new HomescreenTitleAppWidgetProvider().onUpdate(Preferences.this, appWidgetManager, appWidgetIds);
        }
        
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    
	    updateWidgets();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		
		return super.onTouchEvent(event);
	}

}
