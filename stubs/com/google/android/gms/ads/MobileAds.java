// Stand-in for Google Mobile Ads (MobileAds), which cannot be had here:
// initialize only writes a log line; no ad SDK is started.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Entry point of the ads stand-in; initializing it only logs the app id.
 */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialize " + appId);
    }
}
