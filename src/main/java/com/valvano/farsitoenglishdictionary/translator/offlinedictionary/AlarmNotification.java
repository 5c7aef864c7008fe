/*
 * Notification tap handler without a visible window. It forwards the word index to SplashActivity,
 * marks the launch as coming from a notification, and always finishes itself.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.valvano.farsitoenglishdictionary.translator.helper.AppLifecycleTracker;

public class AlarmNotification extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Defaults to 0 when the intent carries no index.
        int mIndex = getIntent().getIntExtra("INDEX", 0);

        // When canNotify returns false, nothing is launched and the activity just finishes.
        if (AppLifecycleTracker.canNotify(this)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("INDEX", mIndex);
            intent.putExtra("FROM_NOTIF", true);
            startActivity(intent);
        }

        finish();
    }

}
