/*
 * Keeps the settings checkbox summary in step with its checked state whenever it is tapped. The
 * owning settings screen is only stored as a reference.
 */
package com.ralterix.screen.title.app.widget;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class AnimPreferenceClickListener implements Preference.OnPreferenceClickListener {

	final Preferences preferences;
	private final CheckBoxPreference preference;
	
	AnimPreferenceClickListener(final Preferences preferences, CheckBoxPreference preference) {
		this.preferences = preferences;
		this.preference = preference;
	}
	
	@Override
	public boolean onPreferenceClick(Preference clickedPreference) {

	    // The summary follows the current checked state, and returning true marks the click as
	    // handled.
	    if (preference.isChecked()) {
			preference.setSummary("Enabled");
	    } else {
			preference.setSummary("Disabled\n(Hint: enable if widget cannot be resized to fit text)");
	    }
		
		return true;
	}

}
