/*
 * Fills the three view fields of a CardTextEditHolder from its row view, and clears them again on
 * unbind. The constructor looks up iv_icon, tv_intro and tv_name by resource id under source. Each
 * one is required and cast to its widget type, so a layout that lacks one fails at construction
 * with the quoted field name in the message. unbind drops the holder reference before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class CardTextEditSelectTemplateAdapter$CardTextEditHolder_ViewBinding implements Unbinder {
  private CardTextEditSelectTemplateAdapter.CardTextEditHolder target;

  @UiThread
  public CardTextEditSelectTemplateAdapter$CardTextEditHolder_ViewBinding(
      CardTextEditSelectTemplateAdapter.CardTextEditHolder target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTextEditSelectTemplateAdapter.CardTextEditHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_intro = null;
    target.tv_name = null;
  }
}
