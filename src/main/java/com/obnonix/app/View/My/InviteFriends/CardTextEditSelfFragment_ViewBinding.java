/*
 * Connects the three views of the self-edit fragment's layout, found under the given root view, to
 * its fields. unbind sets them back to null so the fragment no longer holds them once the binding
 * is released.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class CardTextEditSelfFragment_ViewBinding implements Unbinder {
  private CardTextEditSelfFragment target;

  @UiThread
  public CardTextEditSelfFragment_ViewBinding(CardTextEditSelfFragment target, View source) {
    this.target = target;

    target.RL_text = Utils.findRequiredViewAsType(source, R.id.RL_text, "field 'RL_text'", RelativeLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_comment_length = Utils.findRequiredViewAsType(source, R.id.tv_comment_length, "field 'tv_comment_length'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTextEditSelfFragment target = this.target;
    // A repeated unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RL_text = null;
    target.tv_comment = null;
    target.tv_comment_length = null;
  }
}
