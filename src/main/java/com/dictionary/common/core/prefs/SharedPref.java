/*
 * Wraps one SharedPreferences file, "app_prefs", with typed reads and writes; getInstance hands
 * out one shared object made on first use. Each save goes through apply, which updates the
 * in-memory value at once and writes to disk in the background.
 */
package com.dictionary.common.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the translators' language choices and the translation service address.
 */
public class SharedPref {

    private static SharedPref instance;
    private final SharedPreferences preferences;

    public SharedPref(Context context) {
        // Taking the application context means the preferences keep no reference to the screen
        // that asked first.
        preferences = context.getApplicationContext()
                .getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPref(context);
        }
        return instance;
    }

    public String getStringPref(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getIntPref(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLongPref(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void savePref(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void savePref(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
