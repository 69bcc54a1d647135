/*
 * Binds the nine view fields of a FindAdapter.FindViewHolder to the views under a list row and
 * clears them again. The constructor looks each field up by its id with ButterKnife's
 * findRequiredViewAsType, which fails with an error naming the field if a view is missing or has
 * the wrong type. unbind reverses this and can run only once.
 */
package com.obnonix.app.View.Find.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class FindAdapter$FindViewHolder_ViewBinding implements Unbinder {
  private FindAdapter.FindViewHolder target;

  @UiThread
  public FindAdapter$FindViewHolder_ViewBinding(FindAdapter.FindViewHolder target, View source) {
    // The target is kept so that unbind can later clear the same holder's fields.
    this.target = target;

    target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.iv_Image = Utils.findRequiredViewAsType(source, R.id.iv_Image, "field 'iv_Image'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_Detail = Utils.findRequiredViewAsType(source, R.id.tv_Detail, "field 'tv_Detail'", TextView.class);
    target.LL_Remark = Utils.findRequiredViewAsType(source, R.id.LL_Remark, "field 'LL_Remark'", LinearLayout.class);
    target.tv_RemarkCount = Utils.findRequiredViewAsType(source, R.id.tv_RemarkCount, "field 'tv_RemarkCount'", TextView.class);
    target.LL_Like = Utils.findRequiredViewAsType(source, R.id.LL_Like, "field 'LL_Like'", LinearLayout.class);
    target.tv_LikeCount = Utils.findRequiredViewAsType(source, R.id.tv_LikeCount, "field 'tv_LikeCount'", TextView.class);
    target.iv_Like = Utils.findRequiredViewAsType(source, R.id.iv_Like, "field 'iv_Like'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAdapter.FindViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding is cleared at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding no longer holds the
    // holder.
    this.target = null;

    target.LL_Main = null;
    target.iv_Image = null;
    target.tv_Title = null;
    target.tv_Detail = null;
    target.LL_Remark = null;
    target.tv_RemarkCount = null;
    target.LL_Like = null;
    target.tv_LikeCount = null;
    target.iv_Like = null;
  }
}
