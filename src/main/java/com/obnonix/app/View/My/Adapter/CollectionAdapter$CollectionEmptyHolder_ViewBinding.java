/*
 * Sets and clears the single view field, tv_to_listen, of a CollectionEmptyHolder. The constructor
 * finds it by id under source as a required TextView and fails with the quoted field name if it is
 * absent. unbind clears the holder reference first and throws on a second call.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class CollectionAdapter$CollectionEmptyHolder_ViewBinding implements Unbinder {
  private CollectionAdapter.CollectionEmptyHolder target;

  @UiThread
  public CollectionAdapter$CollectionEmptyHolder_ViewBinding(
      CollectionAdapter.CollectionEmptyHolder target, View source) {
    this.target = target;

    target.tv_to_listen = Utils.findRequiredViewAsType(source, R.id.tv_to_listen, "field 'tv_to_listen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAdapter.CollectionEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_to_listen = null;
  }
}
