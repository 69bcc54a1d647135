/*
 * Binds an InviteHelperActivity's RL_content and mRecyclerView fields to views in its window.
 * unbind clears both fields and the stored activity, and a second unbind throws.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class InviteHelperActivity_ViewBinding implements Unbinder {
  private InviteHelperActivity target;

  @UiThread
  public InviteHelperActivity_ViewBinding(InviteHelperActivity target) {
    // Searches the window's decor view, which holds the content placed by setContentView. Used
    // before the layout is set, both lookups would find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteHelperActivity_ViewBinding(InviteHelperActivity target, View source) {
    this.target = target;

    target.RL_content = Utils.findRequiredViewAsType(source, R.id.RL_content, "field 'RL_content'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteHelperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RL_content = null;
    target.mRecyclerView = null;
  }
}
