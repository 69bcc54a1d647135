/*
 * Fills the twelve @BindView fields of UserInfoActivity by looking up each id in a view tree and
 * casting it to the field's type, and sets them back to null on unbind. The one-argument
 * constructor uses the activity's decor view as that tree, so the layout must already be set when
 * binding happens. A missing id or a view of the wrong type makes findRequiredViewAsType throw
 * during binding instead of failing later when the field is used.
 */
package com.obnonix.app.View.My.UserInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it, which marks the binding as used up.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.RL_head = Utils.findRequiredViewAsType(source, R.id.RL_head, "field 'RL_head'", RelativeLayout.class);
    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.RL_nickName = Utils.findRequiredViewAsType(source, R.id.RL_nickName, "field 'RL_nickName'", RelativeLayout.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.RL_email = Utils.findRequiredViewAsType(source, R.id.RL_email, "field 'RL_email'", RelativeLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.RL_pwd = Utils.findRequiredViewAsType(source, R.id.RL_pwd, "field 'RL_pwd'", RelativeLayout.class);
    target.RL_address = Utils.findRequiredViewAsType(source, R.id.RL_address, "field 'RL_address'", RelativeLayout.class);
    target.RL_userInfo = Utils.findRequiredViewAsType(source, R.id.RL_userInfo, "field 'RL_userInfo'", RelativeLayout.class);
    target.RL_logout = Utils.findRequiredViewAsType(source, R.id.RL_logout, "field 'RL_logout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views after unbind.
    target.RL_head = null;
    target.LL_back = null;
    target.tv_userid = null;
    target.iv_avatar = null;
    target.RL_nickName = null;
    target.tv_nickName = null;
    target.RL_email = null;
    target.tv_email = null;
    target.RL_pwd = null;
    target.RL_address = null;
    target.RL_userInfo = null;
    target.RL_logout = null;
  }
}
