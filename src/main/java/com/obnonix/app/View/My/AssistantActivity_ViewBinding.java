/*
 * Connects the four view fields of AssistantActivity to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. unbind may run
 * only once and throws IllegalStateException if called again.
 */
package com.obnonix.app.View.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class AssistantActivity_ViewBinding implements Unbinder {
  private AssistantActivity target;

  @UiThread
  public AssistantActivity_ViewBinding(AssistantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantActivity_ViewBinding(AssistantActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.tv_guide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tv_guide'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_add_bookids = Utils.findRequiredViewAsType(source, R.id.tv_add_bookids, "field 'tv_add_bookids'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind hit the exception above.
    this.target = null;

    target.LL_back = null;
    target.tv_guide = null;
    target.tv_content = null;
    target.tv_add_bookids = null;
  }
}
