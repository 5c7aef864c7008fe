/*
 * Application class, created before any activity, that sets up app-wide services. It stores the
 * analytics instance that activities read through a cast, registers AppLifecycleTracker for the
 * lifecycle of every activity, initialises mobile ads and configures OneSignal push handling.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.app.Application;

import com.valvano.farsitoenglishdictionary.translator.helper.AppLifecycleTracker;
import com.valvano.farsitoenglishdictionary.translator.onesignalhandler.NotificationOpenedHandler;
import com.valvano.farsitoenglishdictionary.translator.onesignalhandler.NotificationReceivedHandler;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

public class Global extends Application {

    /**
     * Public so that activities can log events through ((Global) getApplication()).analytics.
     */
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        registerActivityLifecycleCallbacks(new AppLifecycleTracker());

        // initialize is called once with each of two ad string resources.
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_banner_id));
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_interstitial_id));

        // OneSignal Initialization
        OneSignal.Builder builder = OneSignal.startInit(this);
        // Push messages that arrive while the app is open are still shown as system notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.setNotificationReceivedHandler(new NotificationReceivedHandler());
        builder.setNotificationOpenedHandler(new NotificationOpenedHandler(getApplicationContext()));
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        // init must come last; builder settings made after this call are not applied.
        builder.init();

    }

}
