/*
 * Wires the row views of a play-list holder. The constructor looks up five child views of the row
 * by id and stores each one in the matching holder field, and unbind nulls those fields again. A
 * lookup throws if its id is missing or the view has another type, and unbind may run only once
 * per binding.
 */
package com.obnonix.app.View.Index.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class PlayListAdapter$MainHolder_ViewBinding implements Unbinder {
  private PlayListAdapter.MainHolder target;

  @UiThread
  public PlayListAdapter$MainHolder_ViewBinding(PlayListAdapter.MainHolder target, View view) {
    this.target = target;

    target.LL_Main = Utils.findRequiredViewAsType(view, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.iv_Play = Utils.findRequiredViewAsType(view, R.id.iv_Play, "field 'iv_Play'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(view, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(view, R.id.tv_Time, "field 'tv_Time'", TextView.class);
    target.iv_Down = Utils.findRequiredViewAsType(view, R.id.iv_Down, "field 'iv_Down'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields so that a second unbind hits the null check and
    // throws.
    PlayListAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_Main = null;
    target.iv_Play = null;
    target.tv_Title = null;
    target.tv_Time = null;
    target.iv_Down = null;
  }
}
