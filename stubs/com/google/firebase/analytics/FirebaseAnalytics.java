// Stand-in for Firebase Analytics: one instance per process that writes each logged event to
// android.util.Log (tag "FirebaseAnalytics") instead of sending it anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs analytics events locally.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    @SuppressWarnings("deprecation") // Bundle.get: the values' types are not known here
    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder(name);
        if (params != null) {
            for (String key : params.keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, line.toString());
    }

    /** Event parameter names. */
    public static class Param {
        public static final String ITEM_NAME = "item_name";
    }

    /** Event names. */
    public static class Event {
        public static final String VIEW_ITEM = "view_item";
    }
}
