/*
 * Butter Knife binding that finds six views in the activity's layout by id and stores them in its
 * fields. unbind sets those fields back to null and refuses a second call.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class PlatinumInviteChargeActivity_ViewBinding implements Unbinder {
  private PlatinumInviteChargeActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's inflated content.
   */
  @UiThread
  public PlatinumInviteChargeActivity_ViewBinding(PlatinumInviteChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatinumInviteChargeActivity_ViewBinding(PlatinumInviteChargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout change fails here and not later at use.
    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // The field name differs from its id: R.id.RL_platinum_invite_guide fills RL_invite_guide.
    target.RL_invite_guide = Utils.findRequiredViewAsType(source, R.id.RL_platinum_invite_guide, "field 'RL_invite_guide'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_platinum_total, "field 'tv_total'", TextView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_platinum_invite, "field 'tv_invite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatinumInviteChargeActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_back = null;
    target.iv_share = null;
    target.RL_invite_guide = null;
    target.mViewPager = null;
    target.tv_total = null;
    target.tv_invite = null;
  }
}
