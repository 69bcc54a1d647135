/*
 * Binds the view fields of ReadTaskActivity to views from its layout and clears them again. The
 * one-argument constructor searches under the activity window's decor view. The two-argument
 * constructor assigns each field by id through Utils.findRequiredViewAsType, which fails when a
 * view is missing or has another type. unbind nulls every field and the target reference so the
 * views can be released, and it refuses a second call.
 */
package com.obnonix.app.View.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.obnonix.app.Widget.ObservableScrollView;

public class ReadTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private ReadTaskActivity target;

  @UiThread
  public ReadTaskActivity_ViewBinding(ReadTaskActivity target) {
    // Using the decor view as the root lets every id in the window's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadTaskActivity_ViewBinding(ReadTaskActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that is used in the error message when the id is
    // absent or the view has the wrong type.
    target.RL_top = Utils.findRequiredViewAsType(source, R.id.RL_top, "field 'RL_top'", RelativeLayout.class);
    target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.mObservableScrollView, "field 'mObservableScrollView'", ObservableScrollView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    target.tv_rest_time = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'tv_rest_time'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.LL_comment = Utils.findRequiredViewAsType(source, R.id.LL_comment, "field 'LL_comment'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.LL_indicator = Utils.findRequiredViewAsType(source, R.id.LL_indicator, "field 'LL_indicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTaskActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    target.RL_top = null;
    target.LL_back = null;
    target.tv_title = null;
    target.iv_share = null;
    target.mObservableScrollView = null;
    target.tv_tip = null;
    target.tv_tip2 = null;
    target.tv_rest_time = null;
    target.iv_head = null;
    target.mRecyclerView = null;
    target.LL_comment = null;
    target.mViewPager = null;
    target.LL_indicator = null;
  }
}
