/*
 * Binds the six views of IndexItemFragment_NotRecommend from the inflated layout: the status view,
 * refresh layout, list, sort entry, sort label and admin entry. Each lookup fails at bind time if
 * the id is missing or the view has a different type. unbind nulls all six fields and drops the
 * target, so a second call throws instead of clearing twice, and the fragment must not touch these
 * views afterwards.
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

public class IndexItemFragment_NotRecommend_ViewBinding implements Unbinder {
  private IndexItemFragment_NotRecommend target;

  @UiThread
  public IndexItemFragment_NotRecommend_ViewBinding(IndexItemFragment_NotRecommend target,
      View source) {
    this.target = target;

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
    IndexItemFragment_NotRecommend target = this.target;
    // A null target means an earlier unbind already released these bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.LL_Rank = null;
    target.tv_Rank = null;
    target.LL_Admin = null;
  }
}
