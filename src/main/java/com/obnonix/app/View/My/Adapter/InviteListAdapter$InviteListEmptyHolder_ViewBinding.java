/*
 * Binds the empty-state holder's tip text and action button to views found in an inflated layout,
 * and clears them again on unbind. The constructor resolves each view by resource id into the
 * holder's fields; unbind nulls the same fields and works only once per binding.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class InviteListAdapter$InviteListEmptyHolder_ViewBinding implements Unbinder {
  private InviteListAdapter.InviteListEmptyHolder target;

  @UiThread
  public InviteListAdapter$InviteListEmptyHolder_ViewBinding(
      InviteListAdapter.InviteListEmptyHolder target, View source) {
    this.target = target;

    // Throws if the source view has no view with this id or the view is not a TextView; the quoted
    // field name is used in that error message.
    target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
    target.tv_to_listen = Utils.findRequiredViewAsType(source, R.id.tv_to_listen, "field 'tv_to_listen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteListAdapter.InviteListEmptyHolder target = this.target;
    // The first unbind clears target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty_tip = null;
    target.tv_to_listen = null;
  }
}
