/*
 * Connects a MyFragment to the views of its layout. The constructor looks up twenty-seven views by
 * id under source, checks each against the requested class and stores it in the fragment. unbind
 * drops the fragment reference and then nulls all twenty-seven fields. Lookups run in a fixed
 * order and stop at the first missing or mistyped view, whose field name appears in the thrown
 * IllegalStateException.
 */
package com.obnonix.app.View.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.youth.banner.Banner;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the binding as spent.
   */
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Banner comes from com.youth.banner, so the layout must declare that class or a subclass of
    // it for the cast to pass.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // If a row's container class is changed in the layout XML, the class passed here must change
    // with it or binding fails.
    target.LL_points = Utils.findRequiredViewAsType(source, R.id.LL_points, "field 'LL_points'", LinearLayout.class);
    target.LL_sign = Utils.findRequiredViewAsType(source, R.id.LL_sign, "field 'LL_sign'", LinearLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_vip_tip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'tv_vip_tip'", TextView.class);
    target.LL_download = Utils.findRequiredViewAsType(source, R.id.LL_download, "field 'LL_download'", LinearLayout.class);
    target.LL_history = Utils.findRequiredViewAsType(source, R.id.LL_history, "field 'LL_history'", LinearLayout.class);
    target.LL_collection = Utils.findRequiredViewAsType(source, R.id.LL_collection, "field 'LL_collection'", LinearLayout.class);
    target.RL_apply_vip = Utils.findRequiredViewAsType(source, R.id.RL_apply_vip, "field 'RL_apply_vip'", RelativeLayout.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    // Only type is checked, so swapping the ids of LL_invite_free and LL_invite_charge in the
    // layout would swap these fields without any error.
    target.LL_invite_free = Utils.findRequiredViewAsType(source, R.id.LL_invite_free, "field 'LL_invite_free'", LinearLayout.class);
    target.LL_invite_charge = Utils.findRequiredViewAsType(source, R.id.LL_invite_charge, "field 'LL_invite_charge'", LinearLayout.class);
    target.LL_my_medal = Utils.findRequiredViewAsType(source, R.id.LL_my_medal, "field 'LL_my_medal'", LinearLayout.class);
    target.LL_my_bookids = Utils.findRequiredViewAsType(source, R.id.LL_my_bookids, "field 'LL_my_bookids'", LinearLayout.class);
    target.LL_help = Utils.findRequiredViewAsType(source, R.id.LL_help, "field 'LL_help'", LinearLayout.class);
    target.LL_offline_activity = Utils.findRequiredViewAsType(source, R.id.LL_offline_activity, "field 'LL_offline_activity'", LinearLayout.class);
    target.LL_account = Utils.findRequiredViewAsType(source, R.id.LL_account, "field 'LL_account'", LinearLayout.class);
    target.RL_vip_border = Utils.findRequiredViewAsType(source, R.id.RL_vip_border, "field 'RL_vip_border'", RelativeLayout.class);
    target.iv_invite_charge = Utils.findRequiredViewAsType(source, R.id.iv_invite_charge, "field 'iv_invite_charge'", ImageView.class);
    // findViewById returns the first match, so this id must be unique in the layout for the right
    // ScrollView to be bound.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.tv_invite_charge_text1 = Utils.findRequiredViewAsType(source, R.id.tv_invite_charge_text1, "field 'tv_invite_charge_text1'", TextView.class);
    target.tv_invite_charge_text2 = Utils.findRequiredViewAsType(source, R.id.tv_invite_charge_text2, "field 'tv_invite_charge_text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable for the nulling below after the field is cleared.
    MyFragment target = this.target;
    // Second and later calls throw rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected once the fragment's view is destroyed, even
    // while the fragment object lives on.
    target.banner = null;
    target.LL_points = null;
    target.LL_sign = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_points = null;
    target.tv_sign = null;
    target.iv_vip = null;
    target.tv_vip = null;
    target.tv_vip_tip = null;
    target.LL_download = null;
    target.LL_history = null;
    target.LL_collection = null;
    target.RL_apply_vip = null;
    target.iv_sign = null;
    target.LL_invite_free = null;
    target.LL_invite_charge = null;
    target.LL_my_medal = null;
    target.LL_my_bookids = null;
    target.LL_help = null;
    target.LL_offline_activity = null;
    target.LL_account = null;
    target.RL_vip_border = null;
    target.iv_invite_charge = null;
    target.mScrollView = null;
    target.tv_invite_charge_text1 = null;
    target.tv_invite_charge_text2 = null;
  }
}
