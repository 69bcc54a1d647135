/*
 * Looks up the four views of UpGradeActivity by id and assigns them to its fields. The lookup
 * fails when a view is missing or has the wrong type. unbind nulls those fields again.
 */
package com.obnonix.app.View.App;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class UpGradeActivity_ViewBinding implements Unbinder {
  private UpGradeActivity target;

  @UiThread
  public UpGradeActivity_ViewBinding(UpGradeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpGradeActivity_ViewBinding(UpGradeActivity target, View source) {
    this.target = target;

    target.tv_Detail = Utils.findRequiredViewAsType(source, R.id.tv_Detail, "field 'tv_Detail'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressbar, "field 'mProgressbar'", ProgressBar.class);
    target.tv_Cancel = Utils.findRequiredViewAsType(source, R.id.tv_Cancel, "field 'tv_Cancel'", TextView.class);
    target.tv_Success = Utils.findRequiredViewAsType(source, R.id.tv_Success, "field 'tv_Success'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpGradeActivity target = this.target;
    // A second unbind call throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Detail = null;
    target.mProgressbar = null;
    target.tv_Cancel = null;
    target.tv_Success = null;
  }
}
