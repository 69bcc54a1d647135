/*
 * Fills MainActivity's bound view fields by looking up each id under a root view, and nulls every
 * one of them on unbind. The class named in each lookup must match both the field's declared type
 * and the view in the layout, or the lookup throws. Adding a bound field means adding a lookup
 * here and a matching null in unbind.
 */
package com.obnonix.app.View.App;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.obnonix.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root, so MainActivity's content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // iv_Message is looked up as a BGABadgeImageView, so the layout element with that id must be
    // that badge view, not a plain ImageView.
    target.iv_Message = Utils.findRequiredViewAsType(source, R.id.iv_Message, "field 'iv_Message'", BGABadgeImageView.class);
    target.LL_Search = Utils.findRequiredViewAsType(source, R.id.LL_Search, "field 'LL_Search'", LinearLayout.class);
    target.iv_History = Utils.findRequiredViewAsType(source, R.id.iv_History, "field 'iv_History'", ImageView.class);
    target.iv_Download = Utils.findRequiredViewAsType(source, R.id.iv_Download, "field 'iv_Download'", ImageView.class);
    target.iv_Search = Utils.findRequiredViewAsType(source, R.id.iv_Search, "field 'iv_Search'", ImageView.class);
    target.iv_Setting = Utils.findRequiredViewAsType(source, R.id.iv_Setting, "field 'iv_Setting'", ImageView.class);
    // The lookups are independent, so their order has no effect. A missing id fails at its own
    // lookup and leaves every later field unset.
    target.LL_Play = Utils.findRequiredViewAsType(source, R.id.LL_Play, "field 'LL_Play'", LinearLayout.class);
    target.iv_AudioClose = Utils.findRequiredViewAsType(source, R.id.iv_AudioClose, "field 'iv_AudioClose'", ImageView.class);
    target.iv_AudioImage = Utils.findRequiredViewAsType(source, R.id.iv_AudioImage, "field 'iv_AudioImage'", ImageView.class);
    target.tv_AudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_AudioTitle, "field 'tv_AudioTitle'", TextView.class);
    target.tv_AudioTime = Utils.findRequiredViewAsType(source, R.id.tv_AudioTime, "field 'tv_AudioTime'", TextView.class);
    target.iv_AudioPlay = Utils.findRequiredViewAsType(source, R.id.iv_AudioPlay, "field 'iv_AudioPlay'", ImageView.class);
    target.iv_AudioPlayLoading = Utils.findRequiredViewAsType(source, R.id.iv_AudioPlayLoading, "field 'iv_AudioPlayLoading'", ImageView.class);
    target.iv_AudioNext = Utils.findRequiredViewAsType(source, R.id.iv_AudioNext, "field 'iv_AudioNext'", ImageView.class);
    target.ll_AudioClose = Utils.findRequiredViewAsType(source, R.id.ll_AudioClose, "field 'll_AudioClose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call before any field is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Message = null;
    target.LL_Search = null;
    target.iv_History = null;
    target.iv_Download = null;
    target.iv_Search = null;
    target.iv_Setting = null;
    target.LL_Play = null;
    target.iv_AudioClose = null;
    target.iv_AudioImage = null;
    target.tv_AudioTitle = null;
    target.tv_AudioTime = null;
    target.iv_AudioPlay = null;
    target.iv_AudioPlayLoading = null;
    target.iv_AudioNext = null;
    target.ll_AudioClose = null;
  }
}
