/*
 * Fills the five view fields of a DownloadedAdapter.MainHolder: the clickable LL_Main container,
 * the circular cover iv_Image, and the title, size and status texts. Each one is found by resource
 * id under source and cast to its declared type as a required view. A layout that lacks one fails
 * in the constructor with the quoted field name in the message. unbind clears the holder reference
 * before nulling the five fields, and a second call throws IllegalStateException.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

import leo.work.support.Widget.CircleImageView;

public class DownloadedAdapter$MainHolder_ViewBinding implements Unbinder {
  private DownloadedAdapter.MainHolder target;

  @UiThread
  public DownloadedAdapter$MainHolder_ViewBinding(DownloadedAdapter.MainHolder target, View source) {
    this.target = target;

    target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.iv_Image = Utils.findRequiredViewAsType(source, R.id.iv_Image, "field 'iv_Image'", CircleImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_Size = Utils.findRequiredViewAsType(source, R.id.tv_Size, "field 'tv_Size'", TextView.class);
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.tv_Status, "field 'tv_Status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_Main = null;
    target.iv_Image = null;
    target.tv_Title = null;
    target.tv_Size = null;
    target.tv_Status = null;
  }
}
