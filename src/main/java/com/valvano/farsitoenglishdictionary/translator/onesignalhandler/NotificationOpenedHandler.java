/*
 * Each missing piece ends the handler without starting anything: no notification, no payload, no
 * data, no key, or a value that does not start with http. With one key, that key's value is used.
 * If several keys are present, only the last one the iterator returns is tried, even when an
 * earlier key holds a link.
 */
package com.valvano.farsitoenglishdictionary.translator.onesignalhandler;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.SplashActivity;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * When an opened push carries a link (the value under the last key of its data, as in
 * NotificationExtender), starts SplashActivity with that link as LINK; otherwise does nothing.
 */
public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    /**
     * Not necessarily an Activity, which is why the intent below adds FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;

    public NotificationOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationPayload payload = result.notification == null ? null : result.notification.payload;
        JSONObject data = payload == null ? null : payload.additionalData;
        if (data == null) return;

        String lastKey = null;
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            lastKey = keys.next();
        }
        if (lastKey == null) return;

        // Only the prefix is checked, so both http and https links pass.
        String link = data.optString(lastKey);
        if (!link.startsWith("http")) return;

        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("LINK", link);
        // Needed to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
