/*
 * Binds the download screen's views to the fields of a DownloadActivity and later clears them. The
 * one-argument constructor takes the activity window's decor view as the root and passes it to the
 * two-argument constructor. That constructor finds each view by resource id with a required,
 * type-checked lookup, so a missing id or the wrong widget class fails at construction rather than
 * on first use. unbind() must follow construction and may run once: it drops the stored activity
 * and nulls every field the constructor set.
 */
package com.obnonix.app.View.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DownloadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind() sets it to null, and that marks the binding as
   * cleared.
   */
  private DownloadActivity target;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a failure points at the exact view that could
    // not be resolved.
    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.LL_Setting = Utils.findRequiredViewAsType(source, R.id.LL_Setting, "field 'LL_Setting'", LinearLayout.class);
    target.tv_Setting = Utils.findRequiredViewAsType(source, R.id.tv_Setting, "field 'tv_Setting'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tv_available_memory = Utils.findRequiredViewAsType(source, R.id.tv_available_memory, "field 'tv_available_memory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadActivity target = this.target;
    // A second unbind() finds target already null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_back = null;
    target.tv_del = null;
    target.mSlidingTabLayout = null;
    target.LL_Setting = null;
    target.tv_Setting = null;
    target.mViewPager = null;
    target.mProgressBar = null;
    target.tv_available_memory = null;
  }
}
