/*
 * Connects each @BindView field of PlayListDialog to its view in the given layout. Lookups go by
 * id and, except for mView, by type through ButterKnife's Utils, and a missing or mistyped view
 * raises an error that names the field. unbind nulls all six fields and drops the target, so a
 * second unbind call throws IllegalStateException.
 */
package com.obnonix.app.View.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class PlayListDialog_ViewBinding implements Unbinder {
  private PlayListDialog target;

  @UiThread
  public PlayListDialog_ViewBinding(PlayListDialog target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
    target.tv_Rank = Utils.findRequiredViewAsType(source, R.id.tv_Rank, "field 'tv_Rank'", TextView.class);
    target.iv_Del = Utils.findRequiredViewAsType(source, R.id.iv_Del, "field 'iv_Del'", ImageView.class);
    target.tv_Add = Utils.findRequiredViewAsType(source, R.id.tv_Add, "field 'tv_Add'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_Close = Utils.findRequiredViewAsType(source, R.id.tv_Close, "field 'tv_Close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListDialog target = this.target;
    // Clearing target below is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.tv_Rank = null;
    target.iv_Del = null;
    target.tv_Add = null;
    target.mRecyclerView = null;
    target.tv_Close = null;
  }
}
