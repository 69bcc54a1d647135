/*
 * Resolves the title and description text views of a help row into the holder and nulls them again
 * on unbind.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class SignExplainAdapter$SignExplainHolder_ViewBinding implements Unbinder {
  private SignExplainAdapter.SignExplainHolder target;

  @UiThread
  public SignExplainAdapter$SignExplainHolder_ViewBinding(SignExplainAdapter.SignExplainHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is of another type; the quoted name labels
    // that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignExplainAdapter.SignExplainHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_description = null;
  }
}
