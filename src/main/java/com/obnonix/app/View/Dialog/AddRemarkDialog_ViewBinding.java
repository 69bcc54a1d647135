/*
 * Connects AddRemarkDialog's Butter Knife fields to the views of its inflated layout, and clears
 * them again. The constructor looks up each required id in source and writes the view into the
 * dialog's package-private fields, failing if the layout lacks an id. unbind nulls those fields
 * and works only once: a second call finds target already null and throws IllegalStateException.
 */
package com.obnonix.app.View.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class AddRemarkDialog_ViewBinding implements Unbinder {
  private AddRemarkDialog target;

  @UiThread
  public AddRemarkDialog_ViewBinding(AddRemarkDialog target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_Close, "field 'ivClose'", ImageView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_Remark, "field 'etRemark'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_Send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRemarkDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivClose = null;
    target.etRemark = null;
    target.tvSend = null;
  }
}
