/*
 * Binds each of SettingActivity's nine view fields to its layout view by id, and clears them
 * again. Lookups go through Utils.findRequiredViewAsType against the window's decor view or a
 * given root, with the field name as the description. unbind() sets every field to null and throws
 * IllegalStateException if called a second time, because the first call has already cleared
 * target.
 */
package com.obnonix.app.View.App;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.RL_nickName = Utils.findRequiredViewAsType(source, R.id.RL_nickName, "field 'RL_nickName'", RelativeLayout.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.sb_sign = Utils.findRequiredViewAsType(source, R.id.sb_sign, "field 'sb_sign'", SwitchButton.class);
    target.sb_play = Utils.findRequiredViewAsType(source, R.id.sb_play, "field 'sb_play'", SwitchButton.class);
    target.sb_download = Utils.findRequiredViewAsType(source, R.id.sb_download, "field 'sb_download'", SwitchButton.class);
    target.RL_clear_download = Utils.findRequiredViewAsType(source, R.id.RL_clear_download, "field 'RL_clear_download'", RelativeLayout.class);
    target.RL_fix_order = Utils.findRequiredViewAsType(source, R.id.RL_fix_order, "field 'RL_fix_order'", RelativeLayout.class);
    target.RL_about_app = Utils.findRequiredViewAsType(source, R.id.RL_about_app, "field 'RL_about_app'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_back = null;
    target.RL_nickName = null;
    target.tv_nickName = null;
    target.sb_sign = null;
    target.sb_play = null;
    target.sb_download = null;
    target.RL_clear_download = null;
    target.RL_fix_order = null;
    target.RL_about_app = null;
  }
}
