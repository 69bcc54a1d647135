/*
 * Connects NewCommonDialog's title, detail and two buttons to the views of its inflated layout.
 * Each lookup is required and typed, so a missing id or a wrong view class fails when binding.
 * unbind nulls every field and works only once, throwing IllegalStateException on a second call.
 */
package com.obnonix.app.View.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class NewCommonDialog_ViewBinding implements Unbinder {
  private NewCommonDialog target;

  @UiThread
  public NewCommonDialog_ViewBinding(NewCommonDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_Detail, "field 'tvDetail'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSuccess = Utils.findRequiredViewAsType(source, R.id.btn_Success, "field 'btnSuccess'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCommonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDetail = null;
    target.btnCancel = null;
    target.btnSuccess = null;
  }
}
