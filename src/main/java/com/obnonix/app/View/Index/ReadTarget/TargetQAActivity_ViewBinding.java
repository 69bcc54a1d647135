/*
 * Connects the eight view fields of TargetQAActivity to views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view, so the activity's content
 * view must be set before it runs. The two-argument constructor looks up each view by id under
 * source and casts it to the field's type. unbind clears the stored target before nulling the
 * fields, so a second call throws IllegalStateException.
 */
package com.obnonix.app.View.Index.ReadTarget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.obnonix.app.Widget.CircleProgress;

public class TargetQAActivity_ViewBinding implements Unbinder {
    private TargetQAActivity target;

    @UiThread
    public TargetQAActivity_ViewBinding(TargetQAActivity target) {
        // Uses the decor view as the search root, so every view the activity has inflated can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TargetQAActivity_ViewBinding(TargetQAActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or the view has another type, and its
        // message names the field through the description string.
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.mCircleProgress, "field 'mCircleProgress'", CircleProgress.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
        target.tv_pre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tv_pre'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TargetQAActivity target = this.target;
        // target is null only after an earlier unbind, so this check allows unbinding just once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_close = null;
        target.mCircleProgress = null;
        target.tv_progress = null;
        target.tv_question = null;
        target.tv_description = null;
        target.mFrameLayout = null;
        target.tv_pre = null;
        target.tv_next = null;
    }
}
