/*
 * Connects SearchActivity's view fields to the views in its layout, and releases them again. The
 * one-argument constructor searches the activity window's decor view, while the other searches any
 * root it is given. Each field is found by id through Utils, with the field name as the
 * description. unbind() nulls every bound field and works only once: a second call finds target
 * already null and throws IllegalStateException.
 */
package com.obnonix.app.View.App;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.et_Seatch = Utils.findRequiredViewAsType(source, R.id.et_Seatch, "field 'et_Seatch'", EditText.class);
    target.iv_DelText = Utils.findRequiredViewAsType(source, R.id.iv_DelText, "field 'iv_DelText'", ImageView.class);
    target.tv_Cancel = Utils.findRequiredViewAsType(source, R.id.tv_Cancel, "field 'tv_Cancel'", TextView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.iv_Del = Utils.findRequiredViewAsType(source, R.id.iv_Del, "field 'iv_Del'", ImageView.class);
    target.LL_History = Utils.findRequiredViewAsType(source, R.id.LL_History, "field 'LL_History'", LinearLayout.class);
    target.mTagFlowLayout_3 = Utils.findRequiredViewAsType(source, R.id.mTagFlowLayout_3, "field 'mTagFlowLayout_3'", TagFlowLayout.class);
    // LL_Hot is declared as a plain View, so it is looked up without a type check.
    target.LL_Hot = Utils.findRequiredView(source, R.id.LL_Hot, "field 'LL_Hot'");
    target.mTagFlowLayout_2 = Utils.findRequiredViewAsType(source, R.id.mTagFlowLayout_2, "field 'mTagFlowLayout_2'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied to a local before the field is cleared, so the binding can mark itself
    // unbound and still null the activity's fields.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Seatch = null;
    target.iv_DelText = null;
    target.tv_Cancel = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.LL_Main = null;
    target.iv_Del = null;
    target.LL_History = null;
    target.mTagFlowLayout_3 = null;
    target.LL_Hot = null;
    target.mTagFlowLayout_2 = null;
  }
}
