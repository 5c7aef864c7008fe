// Stand-in for OneSignal 3.x (OSNotificationOpenResult): the push the user opened.
package com.onesignal;

/**
 * A push as handed to the opened handler.
 */
public class OSNotificationOpenResult {

    public OSNotification notification;

    public OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
