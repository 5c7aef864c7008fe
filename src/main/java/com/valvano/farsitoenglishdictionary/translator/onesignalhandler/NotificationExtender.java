package com.valvano.farsitoenglishdictionary.translator.onesignalhandler;

import androidx.core.app.NotificationCompat;

import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.AppUtils;
import com.valvano.farsitoenglishdictionary.translator.offlinedictionary.R;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.util.Iterator;

import org.json.JSONObject;

public class NotificationExtender extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult result) {

        boolean is_accepted=false;
        JSONObject data = result.payload.additionalData;

        // Use the value stored under the last key of the payload data
        if (data != null) {
            String customKey = null;

            Iterator<String> customKeyIterator = data.keys();
            while (customKeyIterator.hasNext()) {
                // Each pass overwrites customKey, so only the last key yielded by the iterator is
                // used and earlier keys are ignored. Data with no key leaves it null.
                customKey = customKeyIterator.next().toString();
            }

            String retval = data.optString(customKey);

            if (retval != null) {
                // The handler's result alone decides whether the override below is applied; an
                // empty value is still passed on.
                is_accepted = AppUtils.handleNotificationPayload(this, retval);
            }
        }

        // When the payload was not handled, show the notification with the app icon
        if (!is_accepted) {
            NotificationExtenderService.OverrideSettings overrideSettings = new NotificationExtenderService.OverrideSettings();
            overrideSettings.extender = new CustomNotificationBuilder();
            displayNotification(overrideSettings);

            return is_accepted;
        }
        else return is_accepted;
    }

    /**
     * Modifies the builder it receives and returns that same object.
     */
    private class CustomNotificationBuilder implements NotificationCompat.Extender {


        CustomNotificationBuilder() {

        }

        @Override
        public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
            builder.setSmallIcon(R.mipmap.ic_launcher);



            return builder;
        }
    }
}
