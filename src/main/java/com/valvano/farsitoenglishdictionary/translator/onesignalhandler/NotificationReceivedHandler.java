package com.valvano.farsitoenglishdictionary.translator.onesignalhandler;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * Logs the custom data of each push that arrives; showing it is left to NotificationExtender.
 */
public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    private static final String TAG = "NotificationReceived";

    public NotificationReceivedHandler() {
    }

    @Override
    public void notificationReceived(OSNotification notification) {
        Log.d(TAG, "additionalData: " + (notification.payload == null ? null : notification.payload.additionalData));
    }
}
