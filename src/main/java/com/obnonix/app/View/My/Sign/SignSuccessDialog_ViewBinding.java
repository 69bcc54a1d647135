/*
 * Binds SignSuccessDialog's points and confirm views by id within the inflated layout, and clears
 * them again in unbind.
 */
package com.obnonix.app.View.My.Sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class SignSuccessDialog_ViewBinding implements Unbinder {
  private SignSuccessDialog target;

  @UiThread
  public SignSuccessDialog_ViewBinding(SignSuccessDialog target, View source) {
    // Only the explicit-root constructor exists here, because a dialog fragment has its own
    // inflated view rather than an activity window.
    this.target = target;

    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    target.tv_enter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignSuccessDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_points = null;
    target.tv_enter = null;
  }
}
