/*
 * Wires the three views that TimingCustomerDialog marks with @BindView: the constructor looks each
 * one up by ID in the inflated layout and casts it to its field type, and unbind clears the fields
 * again.
 */
package com.obnonix.app.View.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class TimingCustomerDialog_ViewBinding implements Unbinder {
  private TimingCustomerDialog target;

  @UiThread
  public TimingCustomerDialog_ViewBinding(TimingCustomerDialog target, View source) {
    this.target = target;

    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_Detail, "field 'tvDetail'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSuccess = Utils.findRequiredViewAsType(source, R.id.btn_Success, "field 'btnSuccess'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingCustomerDialog target = this.target;
    // A second unbind call fails here because the first one nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetail = null;
    target.btnCancel = null;
    target.btnSuccess = null;
  }
}
