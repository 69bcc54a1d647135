/*
 * Assigns the three TextView fields of an ExperienceFreeAdapter.ExperienceFreeHolder from a row
 * view, and unbind releases them again. The constructor looks up each view by id in source. unbind
 * clears the same fields and works only once per binding.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class ExperienceFreeAdapter$ExperienceFreeHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private ExperienceFreeAdapter.ExperienceFreeHolder target;

  @UiThread
  public ExperienceFreeAdapter$ExperienceFreeHolder_ViewBinding(
      ExperienceFreeAdapter.ExperienceFreeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, so a layout mismatch fails here rather than later at setText.
    target.tv_helperId = Utils.findRequiredViewAsType(source, R.id.tv_helperId, "field 'tv_helperId'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceFreeAdapter.ExperienceFreeHolder target = this.target;
    // Clearing this.target before nulling the fields makes any later unbind throw instead of
    // touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_helperId = null;
    target.tv_title = null;
    target.tv_description = null;
  }
}
