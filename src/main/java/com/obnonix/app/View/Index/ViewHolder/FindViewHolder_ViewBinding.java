/*
 * Looks up the LL_Main layout in a row view and stores it into the given FindViewHolder, then on
 * unbind clears that reference again.
 */
package com.obnonix.app.View.Index.ViewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class FindViewHolder_ViewBinding implements Unbinder {
    private FindViewHolder target;


    @UiThread
    public FindViewHolder_ViewBinding(FindViewHolder target, View source) {
        this.target = target;

        // The required lookup fails with an exception naming the field if the row has no LL_Main
        // view or it is not a LinearLayout.
        target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes any later unbind hit the null check and
        // throw instead of running twice.
        this.target = null;

        target.LL_Main = null;
    }
}
