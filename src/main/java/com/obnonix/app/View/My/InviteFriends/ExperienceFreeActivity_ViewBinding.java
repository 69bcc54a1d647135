/*
 * Connects the seven views of the free-experience layout to the activity's fields, and sets them
 * back to null in unbind. The two-argument constructor looks up each id under the given root and
 * assigns the result to the matching field.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class ExperienceFreeActivity_ViewBinding implements Unbinder {
  private ExperienceFreeActivity target;

  @UiThread
  public ExperienceFreeActivity_ViewBinding(ExperienceFreeActivity target) {
    // The decor view is used as the root, so the activity's content view must already be set, or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceFreeActivity_ViewBinding(ExperienceFreeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message. The activity's initData builds its BottomSheetBehavior from mBottomSheet, so
    // that field must be bound before initData runs.
    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.mCardView, "field 'mCardView'", CardView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.mBottomSheet, "field 'mBottomSheet'", LinearLayout.class);
    target.LL_bottom_head = Utils.findRequiredViewAsType(source, R.id.LL_bottom_head, "field 'LL_bottom_head'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceFreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.LL_back = null;
    target.iv_share = null;
    target.mCardView = null;
    target.iv_pic = null;
    target.mBottomSheet = null;
    target.LL_bottom_head = null;
    target.mRecyclerView = null;
  }
}
