/*
 * Connects the points exchange screen's eleven views to its fields. Each view is found by ID in
 * the source view, checked against the field's type and stored in the activity. unbind nulls every
 * one of them and marks the binding as used. The one-argument constructor searches the activity's
 * window decor view, so it only works after the content view is set.
 */
package com.obnonix.app.View.My.Points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class PointsExchangeActivity_ViewBinding implements Unbinder {
  private PointsExchangeActivity target;

  @UiThread
  public PointsExchangeActivity_ViewBinding(PointsExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsExchangeActivity_ViewBinding(PointsExchangeActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing ID or a view of another type throws here, so the
    // activity can use these fields without null checks once binding succeeds.
    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.tv_current_points = Utils.findRequiredViewAsType(source, R.id.tv_current_points, "field 'tv_current_points'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.iv_avator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'iv_avator'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_expire_date = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tv_expire_date'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_need_points = Utils.findRequiredViewAsType(source, R.id.tv_need_points, "field 'tv_need_points'", TextView.class);
    target.tv_rest_points = Utils.findRequiredViewAsType(source, R.id.tv_rest_points, "field 'tv_rest_points'", TextView.class);
    target.tv_dead_line = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'tv_dead_line'", TextView.class);
    target.tv_exchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsExchangeActivity target = this.target;
    // Calling unbind a second time throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's hold on its views after they are torn down.
    target.LL_back = null;
    target.tv_current_points = null;
    target.tv_total = null;
    target.iv_avator = null;
    target.tv_name = null;
    target.tv_expire_date = null;
    target.tv_price = null;
    target.tv_need_points = null;
    target.tv_rest_points = null;
    target.tv_dead_line = null;
    target.tv_exchange = null;
  }
}
