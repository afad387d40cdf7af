/*
 * Wraps one private SharedPreferences file in static helpers. Each save writes a single key
 * through apply, which updates the in-memory values at once and writes to disk in the background.
 * The getters return "", false or 0 for missing keys, which callers such as the puzzle level check
 * rely on.
 */
package com.drasadex.lucky7game.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, all in one SharedPreferences file.
 */
public class SecurePreferences {

    private static final String PREF_NAME = "lucky7_prefs";

    /**
     * Looks the file up by name on every call, so all helpers share the same store.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void savePreferences(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void savePreferences(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void savePreferences(Context context, String key, int value) {
        // Holds the puzzle game level, among other values.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getStringPreference(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static boolean getBooleanPreference(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static int getIntegerPreference(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}
