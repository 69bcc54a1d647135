/*
 * Connects ReadTaskCompleteDialog's content layout and its two TextViews by id and type through
 * ButterKnife's Utils. unbind nulls those three fields and forgets the target, so it can run only
 * once.
 */
package com.obnonix.app.View.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class ReadTaskCompleteDialog_ViewBinding implements Unbinder {
  private ReadTaskCompleteDialog target;

  @UiThread
  public ReadTaskCompleteDialog_ViewBinding(ReadTaskCompleteDialog target, View source) {
    this.target = target;

    target.RL_content = Utils.findRequiredViewAsType(source, R.id.RL_content, "field 'RL_content'", RelativeLayout.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTaskCompleteDialog target = this.target;
    // Reached on a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RL_content = null;
    target.tv_day = null;
    target.tv_num = null;
  }
}
