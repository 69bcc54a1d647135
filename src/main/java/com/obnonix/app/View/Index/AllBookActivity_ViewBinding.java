/*
 * Binds the top bar, tab layout and view pager fields of an AllBookActivity to its layout and
 * clears them again. Each field is looked up by id with ButterKnife's findRequiredViewAsType,
 * which fails with an error naming the field if a view is missing. unbind can run only once.
 */
package com.obnonix.app.View.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.flyco.tablayout.SlidingTabLayout;

import leo.work.support.Widget.TopBar;

public class AllBookActivity_ViewBinding implements Unbinder {
  private AllBookActivity target;

  @UiThread
  public AllBookActivity_ViewBinding(AllBookActivity target) {
    // Without a given root view, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllBookActivity_ViewBinding(AllBookActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBookActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
