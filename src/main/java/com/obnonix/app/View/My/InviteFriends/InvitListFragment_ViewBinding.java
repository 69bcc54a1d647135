/*
 * Connects an InvitListFragment to its list and its pull-to-refresh container, both found by id
 * under the fragment's root view. unbind releases both fields and the fragment reference, and
 * throws if asked a second time.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class InvitListFragment_ViewBinding implements Unbinder {
  private InvitListFragment target;

  @UiThread
  public InvitListFragment_ViewBinding(InvitListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The view found here must be the library's PullToRefreshLayout; any other type makes
    // findRequiredViewAsType throw.
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefreshLayout = null;
  }
}
