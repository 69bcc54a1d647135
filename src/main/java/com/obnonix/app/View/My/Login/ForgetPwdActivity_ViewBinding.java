/*
 * Butter Knife binding that looks up the eight views of the password-reset layout by id and stores
 * them in the activity's fields. unbind sets them all back to null and may run only once.
 */
package com.obnonix.app.View.My.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Searches from the window's decor view, so the layout must be set before this runs.
   */
  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type,
    // so a broken layout fails at bind time.
    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // The get-code control is bound as a TextView, the type SmsSupport receives in the activity.
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.iv_isShowPwd = Utils.findRequiredViewAsType(source, R.id.iv_isShowPwd, "field 'iv_isShowPwd'", ImageView.class);
    target.tv_enter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
    target.tv_hot_phone = Utils.findRequiredViewAsType(source, R.id.tv_hot_phone, "field 'tv_hot_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields keeps this binding from holding the activity after unbind.
    this.target = null;

    target.LL_back = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.et_pwd = null;
    target.iv_isShowPwd = null;
    target.tv_enter = null;
    target.tv_hot_phone = null;
  }
}
