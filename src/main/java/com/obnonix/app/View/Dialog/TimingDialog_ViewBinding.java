/*
 * Binds TimingDialog's mView field to the R.id.mView view of the inflated layout and clears it on
 * unbind; the eight labels are looked up separately in TimingDialog.initData.
 */
package com.obnonix.app.View.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class TimingDialog_ViewBinding implements Unbinder {
  private TimingDialog target;

  @UiThread
  public TimingDialog_ViewBinding(TimingDialog target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
