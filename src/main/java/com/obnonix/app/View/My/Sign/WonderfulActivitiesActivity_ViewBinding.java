/*
 * Binds the activity's three layout views into its fields and releases them again. The
 * one-argument constructor looks them up under the window's decor view. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when a required view is absent or of another type.
 */
package com.obnonix.app.View.My.Sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class WonderfulActivitiesActivity_ViewBinding implements Unbinder {
  private WonderfulActivitiesActivity target;

  @UiThread
  public WonderfulActivitiesActivity_ViewBinding(WonderfulActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WonderfulActivitiesActivity_ViewBinding(WonderfulActivitiesActivity target, View source) {
    this.target = target;

    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WonderfulActivitiesActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail with this exception instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_back = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
