/*
 * Fills PasswordEditActivity's six view fields from its layout and clears them on unbind. It uses
 * the decor view as the search root, a required, class-checked lookup for each field, and an
 * unbind that works only once, guarded by the target reference.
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

public class PasswordEditActivity_ViewBinding implements Unbinder {
  private PasswordEditActivity target;

  @UiThread
  public PasswordEditActivity_ViewBinding(PasswordEditActivity target) {
    // The decor view covers the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordEditActivity_ViewBinding(PasswordEditActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, so a successful bind leaves no field null.
    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.et_validate_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_validate_new_pwd, "field 'et_validate_new_pwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordEditActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, listeners or callbacks that touch these fields would see null.
    target.LL_back = null;
    target.tv_title = null;
    target.tv_save = null;
    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_validate_new_pwd = null;
  }
}
