/*
 * Assigns the title and description TextViews of an InviteHelperAdapter.InviteHelperHolder from
 * its row view. unbind nulls them afterwards. A binding can be unbound only once.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class InviteHelperAdapter$InviteHelperHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which marks the binding as cleared.
   */
  private InviteHelperAdapter.InviteHelperHolder target;

  @UiThread
  public InviteHelperAdapter$InviteHelperHolder_ViewBinding(
      InviteHelperAdapter.InviteHelperHolder target, View source) {
    this.target = target;

    // Throws if item_invite_helper lacks the id or holds a non-TextView there, so the holder's
    // fields are set for each row.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteHelperAdapter.InviteHelperHolder target = this.target;
    // A repeated unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_description = null;
  }
}
