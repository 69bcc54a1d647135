/*
 * Finds the comment screen's top bar, refresh container, list and two linear layouts in a root
 * view and assigns them to RemarkActivity's fields; unbind clears them. All five lookups run in
 * the constructor, so the layout must already be set when it runs, and the fields hold views only
 * between construction and unbind.
 */
package com.obnonix.app.View.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import leo.work.support.Widget.TopBar;

public class RemarkActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private RemarkActivity target;

    @UiThread
    public RemarkActivity_ViewBinding(RemarkActivity target) {
        // The decor view is the search root, so the activity's content view must be set before
        // this call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemarkActivity_ViewBinding(RemarkActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not of the requested class, naming the field
        // in the message.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
        target.LL_Remark = Utils.findRequiredViewAsType(source, R.id.LL_Remark, "field 'LL_Remark'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemarkActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes a second unbind call throw instead of running again.
        this.target = null;

        target.mTopBar = null;
        target.mPullToRefreshLayout = null;
        target.mRecyclerView = null;
        target.ll_remark = null;
        target.LL_Remark = null;
    }
}
