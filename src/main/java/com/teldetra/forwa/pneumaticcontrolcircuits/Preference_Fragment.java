/*
 * Fills the fragment with the preference entries declared in R.xml.preferences during onCreate,
 * after super.onCreate has prepared the preference manager that addPreferencesFromResource writes
 * into.
 */
package com.teldetra.forwa.pneumaticcontrolcircuits;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Preference screen placed by PreferenceActivity, loaded from res/xml/preferences.xml.
 */
public class Preference_Fragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
