/*
 * Binds the views of ApplyVIPActivity by resource id: tier prices, the user name and expiry texts,
 * the two tier rows with their check images, the back and buy controls, and the benefits recycler.
 * unbind clears them again. The single-argument constructor searches the whole window, and the
 * two-argument form searches a given root view. Each required id must exist with the stated type,
 * or construction throws.
 */
package com.obnonix.app.View.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class ApplyVIPActivity_ViewBinding implements Unbinder {
  private ApplyVIPActivity target;

  /**
   * Searches the decor view, so the activity's content view must be set before this constructor is
   * called.
   */
  @UiThread
  public ApplyVIPActivity_ViewBinding(ApplyVIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the quoted field name if its view is missing or has another type.
   * Binding therefore stops at the first mismatch, leaving later fields unset.
   */
  @UiThread
  public ApplyVIPActivity_ViewBinding(ApplyVIPActivity target, View source) {
    this.target = target;

    target.tv_gold_money = Utils.findRequiredViewAsType(source, R.id.tv_gold_money, "field 'tv_gold_money'", TextView.class);
    target.tv_platinum_money = Utils.findRequiredViewAsType(source, R.id.tv_platinum_money, "field 'tv_platinum_money'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_expire_date = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tv_expire_date'", TextView.class);
    target.rl_gold = Utils.findRequiredViewAsType(source, R.id.rl_gold, "field 'rl_gold'", RelativeLayout.class);
    target.rl_platinum = Utils.findRequiredViewAsType(source, R.id.rl_platinum, "field 'rl_platinum'", RelativeLayout.class);
    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.iv_gold_wechat_checked = Utils.findRequiredViewAsType(source, R.id.iv_gold_wechat_checked, "field 'iv_gold_wechat_checked'", ImageView.class);
    target.iv_platinum_wechat_checked = Utils.findRequiredViewAsType(source, R.id.iv_platinum_wechat_checked, "field 'iv_platinum_wechat_checked'", ImageView.class);
    target.tv_Bug = Utils.findRequiredViewAsType(source, R.id.tv_Bug, "field 'tv_Bug'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyVIPActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view references, so the activity no longer keeps its layout
    // reachable through them after unbinding.
    target.tv_gold_money = null;
    target.tv_platinum_money = null;
    target.tv_user_name = null;
    target.tv_expire_date = null;
    target.rl_gold = null;
    target.rl_platinum = null;
    target.LL_back = null;
    target.iv_gold_wechat_checked = null;
    target.iv_platinum_wechat_checked = null;
    target.tv_Bug = null;
    target.mRecyclerView = null;
  }
}
