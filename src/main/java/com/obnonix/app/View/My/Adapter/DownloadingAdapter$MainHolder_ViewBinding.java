/*
 * Fills and clears the seven view fields of a DownloadingAdapter.MainHolder: the LL_Main
 * container, the circular cover, the title and size texts, the CustomCircleProgressBar ring, the
 * iv_status icon and the tv_Status text. Each one is looked up by resource id under source and
 * cast to its field's type as a required view. A missing view, or one of another class, fails in
 * the constructor with the quoted field name in the message. unbind nulls the stored reference so
 * that a repeat call throws IllegalStateException, then nulls all seven fields.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.obnonix.app.Widget.CustomCircleProgressBar;

import leo.work.support.Widget.CircleImageView;

public class DownloadingAdapter$MainHolder_ViewBinding implements Unbinder {
  private DownloadingAdapter.MainHolder target;

  @UiThread
  public DownloadingAdapter$MainHolder_ViewBinding(DownloadingAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.iv_Image = Utils.findRequiredViewAsType(source, R.id.iv_Image, "field 'iv_Image'", CircleImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_Size = Utils.findRequiredViewAsType(source, R.id.tv_Size, "field 'tv_Size'", TextView.class);
    // The layout's ring must be a CustomCircleProgressBar, because the adapter calls its
    // setProgress and setOutsideColor.
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.mCircleProgress, "field 'mCircleProgress'", CustomCircleProgressBar.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.tv_Status, "field 'tv_Status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_Main = null;
    target.iv_Image = null;
    target.tv_Title = null;
    target.tv_Size = null;
    target.mCircleProgress = null;
    target.iv_status = null;
    target.tv_Status = null;
  }
}
