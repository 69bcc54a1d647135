/*
 * Binds the three view fields of a TargetQAHolder to child views of its item layout and clears
 * them again. The constructor finds each view by id and casts it to the field's type. unbind nulls
 * the stored target first, so a second call throws IllegalStateException.
 */
package com.obnonix.app.View.Index.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class TargetQAAdapter$TargetQAHolder_ViewBinding implements Unbinder {
    private TargetQAAdapter.TargetQAHolder target;

    @UiThread
    public TargetQAAdapter$TargetQAHolder_ViewBinding(TargetQAAdapter.TargetQAHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing under source or the view has
        // another type, so both item layouts the adapter can inflate must contain these three ids.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", LinearLayout.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TargetQAAdapter.TargetQAHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.iv_icon = null;
        target.tv_answer = null;
    }
}
