// Stand-in for Google Mobile Ads (AdListener): the ad event callbacks, each doing nothing by default.
package com.google.android.gms.ads;

/**
 * Receives ad events; subclasses override the ones they need.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
