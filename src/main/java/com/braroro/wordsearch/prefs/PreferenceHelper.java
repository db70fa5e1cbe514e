/*
 * Static pass-throughs to the default SharedPreferences that read one key with its fallback,
 * fetching the preferences object again on every call.
 */
package com.braroro.wordsearch.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the settings from the app's default SharedPreferences.
 */
public class PreferenceHelper {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * As with SharedPreferences, a key stored with another type throws ClassCastException instead
     * of returning the default.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

}
