/*
 * Preference fragment on PreferenceFragmentCompat whose onCreatePreferences adds no preferences
 * itself.
 */
package com.mivorio.dev687157.app716610;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
