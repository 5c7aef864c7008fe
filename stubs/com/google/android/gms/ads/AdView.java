// Stand-in for Google Mobile Ads (AdView): an empty FrameLayout that layouts can inflate.
// No ad is ever filled, so the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner slot that stays empty.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Never fills: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
