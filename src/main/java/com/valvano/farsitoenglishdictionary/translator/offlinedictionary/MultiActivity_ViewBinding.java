/*
 * ButterKnife binding that fills MultiActivity's toolbar, title view, ad view and language switch,
 * and nulls all four on unbind.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;

public class MultiActivity_ViewBinding implements Unbinder {
    private MultiActivity target;

    /**
     * Each lookup is required and throws if its id is missing or has the wrong type. showFragment
     * and setupViews rely on these fields being set.
     */
    public MultiActivity_ViewBinding(MultiActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        target.switchLang = Utils.findRequiredViewAsType(source, R.id.switch_lang, "field 'switchLang'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        MultiActivity target = this.target;
        // Throws on a second unbind, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.mAdView = null;
        target.switchLang = null;
    }
}
