/*
 * Binds the seven view fields of an AdminBookListActivity to the views in its layout and clears
 * them again. Each field is looked up by id with ButterKnife's findRequiredViewAsType, which fails
 * with an error naming the field if a view is missing or has the wrong type. unbind reverses the
 * binding and can run only once.
 */
package com.obnonix.app.View.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class AdminBookListActivity_ViewBinding implements Unbinder {
  private AdminBookListActivity target;

  @UiThread
  public AdminBookListActivity_ViewBinding(AdminBookListActivity target) {
    // The single-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminBookListActivity_ViewBinding(AdminBookListActivity target, View source) {
    this.target = target;

    target.LL_CheckBox = Utils.findRequiredViewAsType(source, R.id.LL_CheckBox, "field 'LL_CheckBox'", LinearLayout.class);
    target.iv_CheckBox = Utils.findRequiredViewAsType(source, R.id.iv_CheckBox, "field 'iv_CheckBox'", ImageView.class);
    target.tv_Close = Utils.findRequiredViewAsType(source, R.id.tv_Close, "field 'tv_Close'", TextView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.LL_Add = Utils.findRequiredViewAsType(source, R.id.LL_Add, "field 'LL_Add'", LinearLayout.class);
    target.tv_Add = Utils.findRequiredViewAsType(source, R.id.tv_Add, "field 'tv_Add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminBookListActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, then each bound field is set to null so the binding no longer
    // refers to the views.
    this.target = null;

    target.LL_CheckBox = null;
    target.iv_CheckBox = null;
    target.tv_Close = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.LL_Add = null;
    target.tv_Add = null;
  }
}
