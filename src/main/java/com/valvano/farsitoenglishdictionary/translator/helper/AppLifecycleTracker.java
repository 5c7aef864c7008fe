/*
 * As activity lifecycle callbacks, it adds one to a static count on each screen start and takes
 * one away on each stop, so the count is the number of screens now started. All other lifecycle
 * events are ignored.
 */
package com.valvano.farsitoenglishdictionary.translator.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dictionary.common.core.settings.AppSettings;

/**
 * Counts the app's started screens, so the app knows whether it is in front.
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every instance and every caller shares one count.
     */
    private static int started = 0;

    public static boolean isForeground() {
        // During a switch from screen A to B, B starts before A stops, so the count goes 1, 2, 1
        // and never reads 0 in between.
        return started > 0;
    }

    /**
     * Whether the user keeps the daily word notifications on.
     */
    public static boolean canNotify(Context context) {
        // A new AppSettings is read each call, so the latest saved choice counts; with nothing
        // saved the answer is on.
        return new AppSettings(context).isNotificationsEnabled();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
