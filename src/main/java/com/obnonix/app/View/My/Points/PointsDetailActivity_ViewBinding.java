/*
 * Connects the points detail screen's views to its fields. Each view is found by ID in the source
 * view, cast to the field's type and stored in the activity; unbind clears them again. The
 * one-argument constructor searches the window decor view, so the content view must already be
 * set.
 */
package com.obnonix.app.View.My.Points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class PointsDetailActivity_ViewBinding implements Unbinder {
  private PointsDetailActivity target;

  @UiThread
  public PointsDetailActivity_ViewBinding(PointsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsDetailActivity_ViewBinding(PointsDetailActivity target, View source) {
    this.target = target;

    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.RL_top = Utils.findRequiredViewAsType(source, R.id.RL_top, "field 'RL_top'", RelativeLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // The layout must hold the library's PullToRefreshLayout under this ID, or the typed lookup
    // throws.
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsDetailActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_back = null;
    target.RL_top = null;
    target.tv_total = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
