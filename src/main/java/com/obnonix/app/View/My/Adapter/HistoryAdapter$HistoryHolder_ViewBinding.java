/*
 * Assigns the cover image, title and progress views of a HistoryAdapter.HistoryHolder item row.
 * unbind clears them again. It is run through ButterKnife.bind in the holder's constructor. unbind
 * may be called only once.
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

public class HistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which makes a repeated unbind detectable.
   */
  private HistoryAdapter.HistoryHolder target;

  @UiThread
  public HistoryAdapter$HistoryHolder_ViewBinding(HistoryAdapter.HistoryHolder target, View source) {
    this.target = target;

    // Throws if item_history lacks one of these ids or a view is of another type, so the error
    // surfaces when the holder is created.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.HistoryHolder target = this.target;
    // A second unbind throws here rather than nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_title = null;
    target.tv_progress = null;
  }
}
