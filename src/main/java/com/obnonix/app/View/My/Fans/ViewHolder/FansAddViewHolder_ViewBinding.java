/*
 * Binds the five widget fields of FansAddViewHolder to views in its row by id, and clears them
 * again. The constructor looks up each view under the source view and stores it on the target.
 * unbind nulls those fields and may be called only once.
 */
package com.obnonix.app.View.My.Fans.ViewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class FansAddViewHolder_ViewBinding implements Unbinder {
    private FansAddViewHolder target;

    @UiThread
    public FansAddViewHolder_ViewBinding(FansAddViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row layout has no such id or the view is not the
        // given type. The quoted field name is used in that error message.
        target.tv_change_name = Utils.findRequiredViewAsType(source, R.id.tv_change_name, "field 'tv_change_name'", TextView.class);
        target.iv_change_icon = Utils.findRequiredViewAsType(source, R.id.iv_change_icon, "field 'iv_change_icon'", ImageView.class);
        target.tv_change_grade = Utils.findRequiredViewAsType(source, R.id.tv_change_grade, "field 'tv_change_grade'", TextView.class);
        target.tv_below_name = Utils.findRequiredViewAsType(source, R.id.tv_below_name, "field 'tv_below_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansAddViewHolder target = this.target;
        // this.target is nulled before the fields, so a second unbind call fails with this
        // exception instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.tv_change_name = null;
        target.iv_change_icon = null;
        target.tv_change_grade = null;
        target.tv_below_name = null;
        target.tv_time = null;
    }
}
