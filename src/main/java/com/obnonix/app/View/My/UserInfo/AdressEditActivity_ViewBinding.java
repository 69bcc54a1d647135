/*
 * Binds the address editor's five layout views into its fields and releases them on unbind.
 * Lookups run under the given source view, or under the window's decor view for the one-argument
 * constructor. Each lookup requires the view to exist with the expected type.
 */
package com.obnonix.app.View.My.UserInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class AdressEditActivity_ViewBinding implements Unbinder {
  private AdressEditActivity target;

  @UiThread
  public AdressEditActivity_ViewBinding(AdressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdressEditActivity_ViewBinding(AdressEditActivity target, View source) {
    this.target = target;

    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.LL_address_selected = Utils.findRequiredViewAsType(source, R.id.LL_address_selected, "field 'LL_address_selected'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdressEditActivity target = this.target;
    // Setting target to null before clearing the fields turns a second unbind into this exception,
    // so cleanup never runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_back = null;
    target.tv_save = null;
    target.LL_address_selected = null;
    target.tv_address = null;
    target.et_address = null;
  }
}
