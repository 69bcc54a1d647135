/*
 * Locates the comment detail screen's status view, back row, check label, avatar image and six
 * text labels in a root view and writes them into RemarkDetailActivity's fields. Every lookup
 * happens in the constructor and throws if an id is missing or has the wrong view type, so the
 * layout must already be set. unbind nulls all ten fields and may run only once, since the cleared
 * target reference makes a second call throw.
 */
package com.obnonix.app.View.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

import leo.work.support.Widget.StatusView;

public class RemarkDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity until unbind; its being null is the signal that the bindings are already
     * cleared.
     */
    private RemarkDetailActivity target;

    @UiThread
    public RemarkDetailActivity_ViewBinding(RemarkDetailActivity target) {
        // Searches the window's decor view, so every view of the activity layout is in scope.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemarkDetailActivity_ViewBinding(RemarkDetailActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the exception thrown when the view is missing or is not
        // a StatusView.
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mStatusView, "field 'mStatusView'", StatusView.class);
        target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
        target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
        target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
        target.tv_sender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tv_sender'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_before_content = Utils.findRequiredViewAsType(source, R.id.tv_before_content, "field 'tv_before_content'", TextView.class);
        target.tv_before_create_time = Utils.findRequiredViewAsType(source, R.id.tv_before_create_time, "field 'tv_before_create_time'", TextView.class);
        target.tv_come_from = Utils.findRequiredViewAsType(source, R.id.tv_come_from, "field 'tv_come_from'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemarkDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before clearing the fields turns any repeated unbind into the
        // exception above.
        this.target = null;

        target.mStatusView = null;
        target.LL_back = null;
        target.tv_check = null;
        target.iv_profile = null;
        target.tv_sender = null;
        target.tv_create_time = null;
        target.tv_content = null;
        target.tv_before_content = null;
        target.tv_before_create_time = null;
        target.tv_come_from = null;
    }
}
