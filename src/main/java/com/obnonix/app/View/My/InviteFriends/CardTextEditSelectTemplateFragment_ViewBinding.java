/*
 * Binds the single RecyclerView of a CardTextEditSelectTemplateFragment's layout into its
 * mRecyclerView field. unbind sets that field and the stored fragment back to null.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class CardTextEditSelectTemplateFragment_ViewBinding implements Unbinder {
  private CardTextEditSelectTemplateFragment target;

  @UiThread
  public CardTextEditSelectTemplateFragment_ViewBinding(CardTextEditSelectTemplateFragment target, View source) {
    this.target = target;

    // If the layout has no view with this id, or that view is not a RecyclerView, construction
    // throws IllegalStateException mentioning field 'mRecyclerView'.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTextEditSelectTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
