/*
 * Binds only mView, the backdrop; the six speed TextViews are found in SpeedDialog.initData.
 * unbind nulls mView and forgets the target, so a second call throws.
 */
package com.obnonix.app.View.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class SpeedDialog_ViewBinding implements Unbinder {
  private SpeedDialog target;

  @UiThread
  public SpeedDialog_ViewBinding(SpeedDialog target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
