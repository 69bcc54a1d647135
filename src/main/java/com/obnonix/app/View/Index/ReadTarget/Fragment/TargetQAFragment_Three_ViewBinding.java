/*
 * Stores the recycler view found by id under the given source into TargetQAFragment_Three's
 * mRecyclerView, throwing with the field named if it cannot be found or cast. unbind nulls it
 * again.
 */
package com.obnonix.app.View.Index.ReadTarget.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

/**
 * Binds the question's option list by id, as the annotation processor would.
 */
public class TargetQAFragment_Three_ViewBinding implements Unbinder {
  private TargetQAFragment_Three target;

  @UiThread
  public TargetQAFragment_Three_ViewBinding(TargetQAFragment_Three target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetQAFragment_Three target = this.target;
    // The first unbind empties target, so a second call throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
