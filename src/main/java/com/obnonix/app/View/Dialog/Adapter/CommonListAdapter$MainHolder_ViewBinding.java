/*
 * Fills a list row holder's tv_Item from the row view passed in and clears it on unbind. There is
 * no one-argument constructor, so the caller must supply the row view itself.
 */
package com.obnonix.app.View.Dialog.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class CommonListAdapter$MainHolder_ViewBinding implements Unbinder {
  private CommonListAdapter.MainHolder target;

  @UiThread
  public CommonListAdapter$MainHolder_ViewBinding(CommonListAdapter.MainHolder target, View source) {
    this.target = target;

    target.tv_Item = Utils.findRequiredViewAsType(source, R.id.tv_Item, "field 'tv_Item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonListAdapter.MainHolder target = this.target;
    // Guards against unbinding twice: the first call nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Item = null;
  }
}
