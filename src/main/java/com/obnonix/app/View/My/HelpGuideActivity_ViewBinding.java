/*
 * Binds the single LL_back view of a HelpGuideActivity, found under the window decor view by
 * default. A missing view or one of the wrong class fails in the constructor, and unbind() clears
 * both the activity reference and the field.
 */
package com.obnonix.app.View.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class HelpGuideActivity_ViewBinding implements Unbinder {
  private HelpGuideActivity target;

  @UiThread
  public HelpGuideActivity_ViewBinding(HelpGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpGuideActivity_ViewBinding(HelpGuideActivity target, View source) {
    this.target = target;

    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpGuideActivity target = this.target;
    // A repeated unbind() finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_back = null;
  }
}
