package com.valvano.farsitoenglishdictionary.translator.helper;

import android.app.Activity;
import android.content.Context;

import com.dictionary.common.core.listener.AdActionListener;
import com.dictionary.common.core.listener.DialogActionListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads a screen's banner into its AdView and drives its interstitial. Ad events go to the
 * AdActionListener, the ad screen's opened/closed/dismissed to the DialogActionListener. When a
 * screen asks to show an interstitial and none is loaded, it is told at once that the ad closed,
 * so its held action goes on.
 */
public class AdBannerLoader {

    private final Context context;
    private InterstitialAd interstitialAd;
    private AdActionListener listener;
    private DialogActionListener dialogListener;
    /**
     * True while a failed load is being reported: a plain reload asked for from inside that
     * report is not sent, so a listener that reloads on failure cannot loop.
     */
    private boolean reportingFailure;

    public AdBannerLoader(Context context) {
        this.context = context;
    }

    public AdBannerLoader(Activity activity, AdView adView) {
        this(activity);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void setListener(AdActionListener listener) {
        this.listener = listener;
    }

    public void setDialogListener(DialogActionListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setAdUnitId(String adUnitId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                reportingFailure = true;
                if (listener != null) listener.onAdFailed();
                reportingFailure = false;
            }

            @Override
            public void onAdOpened() {
                if (dialogListener != null) dialogListener.onDialogOpened();
            }

            @Override
            public void onAdClosed() {
                if (listener != null) listener.onAdClosed();
                if (dialogListener != null) dialogListener.onDialogClosed();
            }
        });
    }

    public boolean isAdLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * @param retry a reload after a failure; only a retry is sent while that failure is reported
     */
    public void loadAd(boolean retry) {
        if (interstitialAd == null || (reportingFailure && !retry)) return;
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded ad; with none loaded, the listeners hear at once that there is none.
     *
     * @param fromSplash true for the splash, which asks only once an ad has loaded
     */
    public void showAd(boolean fromSplash) {
        if (isAdLoaded()) {
            interstitialAd.show();
        } else {
            if (listener != null) {
                listener.onAdNotAvailable();
                listener.onAdClosed();
            }
            if (dialogListener != null) dialogListener.onDialogDismissed();
        }
    }
}
