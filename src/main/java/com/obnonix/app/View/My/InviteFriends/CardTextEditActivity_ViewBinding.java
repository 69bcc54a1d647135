/*
 * Connects the views of the card text edit screen's layout to the activity's fields, and clears
 * those fields again. The one-argument constructor searches under the window's decor view. The
 * two-argument constructor looks up each id under the given root and assigns the result. unbind
 * sets the same fields back to null so the activity stops holding the views.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class CardTextEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. After that it is null, which marks the binding as cleared.
   */
  private CardTextEditActivity target;

  @UiThread
  public CardTextEditActivity_ViewBinding(CardTextEditActivity target) {
    // The decor view is used as the root, so setContentView must already have run when this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardTextEditActivity_ViewBinding(CardTextEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_select_nice_template = Utils.findRequiredViewAsType(source, R.id.tv_select_nice_template, "field 'tv_select_nice_template'", TextView.class);
    target.tv_edit_self = Utils.findRequiredViewAsType(source, R.id.tv_edit_self, "field 'tv_edit_self'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.tv_make_quickly = Utils.findRequiredViewAsType(source, R.id.tv_make_quickly, "field 'tv_make_quickly'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTextEditActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_back = null;
    target.tv_intro = null;
    target.tv_name = null;
    target.iv_pic = null;
    target.tv_select_nice_template = null;
    target.tv_edit_self = null;
    target.mFrameLayout = null;
    target.tv_make_quickly = null;
  }
}
