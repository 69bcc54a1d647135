/*
 * Assigns the image and two text views of a HistoryAdapter.HistoryEmptyHolder placeholder row from
 * its view. unbind nulls the same fields. The constructor must run before unbind, and unbind may
 * run only once.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class HistoryAdapter$HistoryEmptyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private HistoryAdapter.HistoryEmptyHolder target;

  @UiThread
  public HistoryAdapter$HistoryEmptyHolder_ViewBinding(HistoryAdapter.HistoryEmptyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from layout_custom_empty or has another view type, so
    // the holder never holds a missing view.
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
    target.tv_to_listen = Utils.findRequiredViewAsType(source, R.id.tv_to_listen, "field 'tv_to_listen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.HistoryEmptyHolder target = this.target;
    // Fails on a second call instead of nulling fields of a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_empty = null;
    target.tv_empty_tip = null;
    target.tv_to_listen = null;
  }
}
