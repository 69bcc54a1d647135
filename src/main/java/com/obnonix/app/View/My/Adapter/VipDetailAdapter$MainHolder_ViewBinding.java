/*
 * Puts the view with id tv_rights_1 into the holder's single text field, and unbind clears it
 * again.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class VipDetailAdapter$MainHolder_ViewBinding implements Unbinder {
  private VipDetailAdapter.MainHolder target;

  @UiThread
  public VipDetailAdapter$MainHolder_ViewBinding(VipDetailAdapter.MainHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the view is missing or is not a TextView.
    target.tv_rights_1 = Utils.findRequiredViewAsType(source, R.id.tv_rights_1, "field 'tv_rights_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDetailAdapter.MainHolder target = this.target;
    // A second unbind throws instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rights_1 = null;
  }
}
