// Stand-in for the OneSignal 3.x SDK (push notifications), which cannot be had here.
// startInit(...).init() only stores the received/opened handlers; nothing is registered with a
// push service. open(payload) stands in for that service: it hands an opened push to the stored
// handler, so a test can drive a push end to end.
package com.onesignal;

import android.content.Context;

/**
 * Keeps the app's push handlers and hands simulated pushes to them.
 */
public final class OneSignal {

    private static NotificationReceivedHandler receivedHandler;
    private static NotificationOpenedHandler openedHandler;

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Simulates the user opening a push: passes it to the opened handler, if one was set. */
    public static void open(OSNotificationPayload payload) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(new OSNotification(payload)));
        }
    }

    /** How a push that arrives while the app is in focus is shown. */
    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    /** Called when a push arrives. */
    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    /** Called when the user opens a push. */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /**
     * Collects the settings; init() makes its handlers the current ones.
     */
    public static class Builder {

        private NotificationReceivedHandler received;
        private NotificationOpenedHandler opened;

        Builder() {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            receivedHandler = received;
            openedHandler = opened;
        }
    }
}
