package com.dictionary.common.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings: daily word notifications (on by default) and whether the app was rated.
 * Once rated, back on the main screen leaves without asking again.
 */
public class AppSettings {

    private static final String NOTIFICATIONS = "notifications_enabled";
    private static final String RATED = "app_rated";
    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public boolean isNotificationsEnabled() {
        return preferences.getBoolean(NOTIFICATIONS, true);
    }

    public void setNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean(NOTIFICATIONS, enabled).apply();
    }

    public boolean isExitAllowed() {
        return preferences.getBoolean(RATED, false);
    }

    public void setRated(boolean rated) {
        preferences.edit().putBoolean(RATED, rated).apply();
    }
}
