/*
 * Lets IndexItemFragment_Recommend use its status view, pull-to-refresh layout and recycler view
 * as plain fields. The constructor looks each one up in the given source view, and unbind nulls
 * them so the fragment stops holding those views afterwards.
 */
package com.obnonix.app.View.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import leo.work.support.Widget.StatusView;

/**
 * Binds the three views of the recommend page by id, as the annotation processor would.
 */
public class IndexItemFragment_Recommend_ViewBinding implements Unbinder {
  private IndexItemFragment_Recommend target;

  @UiThread
  public IndexItemFragment_Recommend_ViewBinding(IndexItemFragment_Recommend target, View source) {
    // target is kept only so unbind can reach the same fragment; it is null again after unbind.
    this.target = target;

    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mStatusView, "field 'mStatusView'", StatusView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexItemFragment_Recommend target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
