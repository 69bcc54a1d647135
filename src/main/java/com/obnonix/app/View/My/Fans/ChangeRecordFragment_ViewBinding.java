/*
 * Finds the tab strip, the pager and the back-button view of ChangeRecordFragment in the given
 * root view and assigns them to its fields; unbind nulls them again.
 */
package com.obnonix.app.View.My.Fans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ChangeRecordFragment_ViewBinding implements Unbinder {
  private ChangeRecordFragment target;

  @UiThread
  public ChangeRecordFragment_ViewBinding(ChangeRecordFragment target, View source) {
    this.target = target;

    target.tabLayout_change = Utils.findRequiredViewAsType(source, R.id.tabLayout_change, "field 'tabLayout_change'", SlidingTabLayout.class);
    target.viewPager_change = Utils.findRequiredViewAsType(source, R.id.viewPager_change, "field 'viewPager_change'", ViewPager.class);
    // The back button is stored as a plain View, so no type check is made for it.
    target.v_change_return = Utils.findRequiredView(source, R.id.v_change_return, "field 'v_change_return'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeRecordFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout_change = null;
    target.viewPager_change = null;
    target.v_change_return = null;
  }
}
