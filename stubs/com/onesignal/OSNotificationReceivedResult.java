// Stand-in for OneSignal 3.x (OSNotificationReceivedResult): the push that
// NotificationExtenderService is processing.
package com.onesignal;

/**
 * A push as handed to NotificationExtenderService.onNotificationProcessing.
 */
public class OSNotificationReceivedResult {

    public final OSNotificationPayload payload;

    public OSNotificationReceivedResult(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
