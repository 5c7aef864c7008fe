/*
 * Binds SinglewordofthedayActivity's progress bar by id and clears it again on unbind.
 */
package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SinglewordofthedayActivity_ViewBinding implements Unbinder {
    private SinglewordofthedayActivity target;

    public SinglewordofthedayActivity_ViewBinding(SinglewordofthedayActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the layout has no R.id.progress_bar or that view is
        // not a ProgressBar; the quoted field name is used in that error.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SinglewordofthedayActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.progressBar = null;
    }
}
