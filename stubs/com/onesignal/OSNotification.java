// Stand-in for OneSignal 3.x (OSNotification): a received push, holding its payload.
package com.onesignal;

/**
 * A push as handed to the received handler.
 */
public class OSNotification {

    public OSNotificationPayload payload;

    public OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
