/*
 * Resolves the five views of a date-group row into the holder: the tappable header, date, invite
 * count, arrow image and nested list. Unbind releases all of them and may be called only once.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class InviteListAdapter$InviteListHolder_ViewBinding implements Unbinder {
  private InviteListAdapter.InviteListHolder target;

  @UiThread
  public InviteListAdapter$InviteListHolder_ViewBinding(InviteListAdapter.InviteListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the passed layout lacks the id or holds a view of another type, so the
    // layout inflated for this holder must contain all five ids.
    target.RL_top = Utils.findRequiredViewAsType(source, R.id.RL_top, "field 'RL_top'", RelativeLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_invite_count = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tv_invite_count'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteListAdapter.InviteListHolder target = this.target;
    // Clearing target before nulling the fields makes any repeated unbind throw rather than touch
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, including the nested
    // RecyclerView.
    target.RL_top = null;
    target.tv_date = null;
    target.tv_invite_count = null;
    target.iv_arrow = null;
    target.mRecyclerView = null;
  }
}
