/*
 * Handles a push-notification tap without a visible window: it opens the "LINK" extra when one is
 * present and finishes as soon as it is paused.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

public class PushNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        String linkUrl = getIntent().getStringExtra("LINK");
        // With no link, or an empty one, nothing is opened and the activity stays until paused.
        if (!TextUtils.isEmpty(linkUrl))
            AppUtils.openLink(this, linkUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause removes this activity once the opened link covers it.
        finish();
    }
}
