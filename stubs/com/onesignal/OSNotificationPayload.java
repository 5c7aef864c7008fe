// Stand-in for OneSignal 3.x (OSNotificationPayload): the content of a push, as plain fields.
package com.onesignal;

import org.json.JSONObject;

/**
 * A push's title, body and custom data.
 */
public class OSNotificationPayload {

    public JSONObject additionalData;
    public String title;
    public String body;
}
