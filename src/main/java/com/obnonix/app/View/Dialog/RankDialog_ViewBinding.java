/*
 * Connects RankDialog's backdrop view and its four TextViews by id through ButterKnife's Utils,
 * with a field-named error if a required view is missing or mistyped. unbind nulls those five
 * fields and forgets the target.
 */
package com.obnonix.app.View.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class RankDialog_ViewBinding implements Unbinder {
  private RankDialog target;

  @UiThread
  public RankDialog_ViewBinding(RankDialog target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankDialog target = this.target;
    // A second unbind on the same instance throws here because target was cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
  }
}
