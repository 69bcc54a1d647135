/*
 * Binds the free course list's seven view fields to views under a given root, and clears them on
 * unbind. The one-argument constructor uses the activity's window decor view as that root, so the
 * activity's content must be set before binding. Every lookup uses findRequiredViewAsType, which
 * fails if an id is missing from the layout or the view has another type.
 */
package com.obnonix.app.View.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import leo.work.support.Widget.StatusView;
import leo.work.support.Widget.TopBar;

public class FreeActivity_ViewBinding implements Unbinder {
  private FreeActivity target;

  @UiThread
  public FreeActivity_ViewBinding(FreeActivity target) {
    // The decor view contains the whole window, so ids in the activity's layout are found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeActivity_ViewBinding(FreeActivity target, View source) {
    // Stored first so that unbind can reach the same activity and null its fields.
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mStatusView, "field 'mStatusView'", StatusView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.LL_Rank = Utils.findRequiredViewAsType(source, R.id.LL_Rank, "field 'LL_Rank'", LinearLayout.class);
    target.tv_Rank = Utils.findRequiredViewAsType(source, R.id.tv_Rank, "field 'tv_Rank'", TextView.class);
    target.LL_Admin = Utils.findRequiredViewAsType(source, R.id.LL_Admin, "field 'LL_Admin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeActivity target = this.target;
    // Binding can be cleared only once; a second unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the activity from holding views after unbind; the order matches
    // the constructor.
    target.mTopBar = null;
    target.mStatusView = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.LL_Rank = null;
    target.tv_Rank = null;
    target.LL_Admin = null;
  }
}
