/*
 * Finds the cover image, title and time views of a sign-activity row in the given item view and
 * stores them in the holder's fields; unbind nulls all three so the holder no longer references
 * the views.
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

public class WonderfulActivitiesAdapter$SignActivityHolder_ViewBinding implements Unbinder {
  private WonderfulActivitiesAdapter.SignActivityHolder target;

  @UiThread
  public WonderfulActivitiesAdapter$SignActivityHolder_ViewBinding(
      WonderfulActivitiesAdapter.SignActivityHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WonderfulActivitiesAdapter.SignActivityHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_title = null;
    target.tv_time = null;
  }
}
