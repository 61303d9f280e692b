package com.soldazo.journals.view.preferences;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.soldazo.lostdetective.R;

/** Debug settings: the switch and URL that override the game URL. */
public class SettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
