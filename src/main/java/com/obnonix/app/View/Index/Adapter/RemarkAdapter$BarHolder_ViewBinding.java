/*
 * Binds the title view of a remark section header. The constructor looks up tv_Title by id as a
 * TextView and stores it in the holder, and unbind nulls it. A second unbind throws
 * IllegalStateException because the target is cleared first.
 */
package com.obnonix.app.View.Index.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class RemarkAdapter$BarHolder_ViewBinding implements Unbinder {
  private RemarkAdapter.BarHolder target;

  @UiThread
  public RemarkAdapter$BarHolder_ViewBinding(RemarkAdapter.BarHolder target, View view) {
    this.target = target;

    target.tv_Title = Utils.findRequiredViewAsType(view, R.id.tv_Title, "field 'tv_Title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkAdapter.BarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
  }
}
