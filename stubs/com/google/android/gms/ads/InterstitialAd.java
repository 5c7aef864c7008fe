// Stand-in for Google Mobile Ads (InterstitialAd): never loads an ad.
// loadAd reports onAdFailedToLoad(3, no fill) on the main thread 500 ms later; isLoaded() is
// always false and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that is never filled, so it is never shown.
 */
public class InterstitialAd {

    private static final int ERROR_NO_FILL = 3;
    /** Never call back inside loadAd; a reload on failure must not spin an idling looper. */
    private static final long FAIL_DELAY_MS = 500;

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(ERROR_NO_FILL);
        }, FAIL_DELAY_MS);
    }

    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: no ad is ever loaded. */
    public void show() {
    }
}
