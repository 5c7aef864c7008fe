package com.dictionary.common.core.listener;

/**
 * Interstitial events from AdBannerLoader. Every method is optional, so a screen overrides only
 * the events it acts on.
 */
public interface AdActionListener {

    default void onAdLoaded() {
    }

    default void onAdFailed() {
    }

    /**
     * Also called when a screen asks to show an ad and none is loaded, so the held action goes on.
     */
    default void onAdClosed() {
    }

    default void onAdNotAvailable() {
    }

    default void onAdResumed() {
    }
}
