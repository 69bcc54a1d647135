/*
 * Connects LoginActivity's @BindView fields to views in its layout by looking up each id under a
 * source view and casting it to the field's type, and clears them again on unbind. The
 * one-argument constructor uses the activity window's decor view as the source, so the content
 * view must be set before it runs. unbind can succeed only once.
 */
package com.obnonix.app.View.My.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window; this needs the content layout to be in place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time, naming the quoted field, when the id is missing or the view
    // has a different type, rather than leaving the field null.
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.iv_isShowPwd = Utils.findRequiredViewAsType(source, R.id.iv_isShowPwd, "field 'iv_isShowPwd'", ImageView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.iv_login_type_icon = Utils.findRequiredViewAsType(source, R.id.iv_login_type_icon, "field 'iv_login_type_icon'", ImageView.class);
    target.tv_change_login_type = Utils.findRequiredViewAsType(source, R.id.tv_change_login_type, "field 'tv_change_login_type'", TextView.class);
    target.tv_forget_pwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_register = null;
    target.iv_close = null;
    target.iv_avatar = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.iv_isShowPwd = null;
    target.tv_login = null;
    target.iv_login_type_icon = null;
    target.tv_change_login_type = null;
    target.tv_forget_pwd = null;
    target.iv_wechat = null;
  }
}
