/*
 * Binds SplashActivity's loading indicator by id and clears it again on unbind.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        // Fails when the layout has no R.id.avi or that view is not an AVLoadingIndicatorView; the
        // quoted name appears in the error.
        target.mAviView = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAviView'", AVLoadingIndicatorView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mAviView = null;
    }
}
