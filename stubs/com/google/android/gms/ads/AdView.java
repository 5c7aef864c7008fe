// Stand-in for Google Mobile Ads (AdView): an empty FrameLayout that layouts can inflate.
// No ad is ever filled: loadAd reports onAdFailedToLoad(3, no fill) on the main thread 500 ms later.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner slot that stays empty; each load fails with "no fill" after a short delay.
 */
public class AdView extends FrameLayout {

    private static final int ERROR_NO_FILL = 3;
    /** Never call back inside loadAd; a reload on failure must not spin an idling looper. */
    private static final long FAIL_DELAY_MS = 500;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(ERROR_NO_FILL);
        }, FAIL_DELAY_MS);
    }
}
