// Stand-in for OneSignal 3.x (NotificationExtenderService): a plain Service that lets the app
// look at a push before it is shown. process(payload) stands in for the push service: it calls
// onNotificationProcessing, and when that returns false without the app having displayed the
// push, it shows it as it came. displayNotification posts a NotificationCompat notification
// (payload title/body, android.R.drawable.ic_dialog_info icon) with the app's extender applied.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Hands each push to the app first and shows it unless the app took it over.
 */
public abstract class NotificationExtenderService extends Service {

    private static final String CHANNEL_ID = "onesignal_default";

    private OSNotificationPayload currentPayload;
    private boolean displayed;
    private static int nextNotificationId = 1;

    /**
     * @return true when the app handled the push itself, so the service shows nothing
     */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult result);

    /**
     * Hands a push to onNotificationProcessing; shows it unchanged if that returns false and did
     * not display it.
     *
     * @return what onNotificationProcessing returned
     */
    public boolean process(OSNotificationPayload payload) {
        currentPayload = payload;
        displayed = false;
        boolean handled = onNotificationProcessing(new OSNotificationReceivedResult(payload));
        if (!handled && !displayed) {
            displayNotification(null);
        }
        return handled;
    }

    /**
     * Posts the push being processed, with the extender of {@code overrideSettings} (if any)
     * applied to its builder.
     */
    protected void displayNotification(OverrideSettings overrideSettings) {
        displayed = true;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setAutoCancel(true);
        if (currentPayload != null) {
            builder.setContentTitle(currentPayload.title).setContentText(currentPayload.body);
        }
        if (overrideSettings != null && overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        manager.notify(nextNotificationId++, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Changes the app asks for on the notification the service shows. */
    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }
}
