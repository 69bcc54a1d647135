/*
 * Resolves the four text views of a points row into the holder: header label, description, date
 * and amount. Unbind nulls them and may run only once.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class PointsDetailAdapter$PointsDetailHolder_ViewBinding implements Unbinder {
  private PointsDetailAdapter.PointsDetailHolder target;

  @UiThread
  public PointsDetailAdapter$PointsDetailHolder_ViewBinding(
      PointsDetailAdapter.PointsDetailHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is not a TextView; the field name appears
    // in the error text.
    target.tv_ago = Utils.findRequiredViewAsType(source, R.id.tv_ago, "field 'tv_ago'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsDetailAdapter.PointsDetailHolder target = this.target;
    // target is cleared on the first unbind, so calling it again ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row's views.
    target.tv_ago = null;
    target.tv_desc = null;
    target.tv_times = null;
    target.tv_amount = null;
  }
}
