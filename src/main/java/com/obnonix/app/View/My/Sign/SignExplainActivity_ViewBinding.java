/*
 * Binds SignExplainActivity's list and dismiss views by id, failing if either view is missing or
 * has the wrong type. unbind clears both fields and then refuses a second call.
 */
package com.obnonix.app.View.My.Sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class SignExplainActivity_ViewBinding implements Unbinder {
  private SignExplainActivity target;

  @UiThread
  public SignExplainActivity_ViewBinding(SignExplainActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignExplainActivity_ViewBinding(SignExplainActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_dismiss = Utils.findRequiredViewAsType(source, R.id.tv_dismiss, "field 'tv_dismiss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignExplainActivity target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_dismiss = null;
  }
}
