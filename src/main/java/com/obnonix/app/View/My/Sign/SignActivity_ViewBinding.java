/*
 * Binds SignActivity's annotated view fields to the matching views in its layout by id, and sets
 * them back to null in unbind. Each lookup is required: a missing view or one of the wrong type
 * fails during binding instead of leaving a null field.
 */
package com.obnonix.app.View.My.Sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Holds the bound activity until unbind, which makes this binding single-use.
 */
public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    // The quoted field name is used only to describe a failed lookup in its error message.
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.mObservableScrollView, "field 'mObservableScrollView'", ObservableScrollView.class);
    target.RL_top = Utils.findRequiredViewAsType(source, R.id.RL_top, "field 'RL_top'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.RL_header = Utils.findRequiredViewAsType(source, R.id.RL_header, "field 'RL_header'", RelativeLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_year_month = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tv_year_month'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    target.tv_sign_days = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tv_sign_days'", TextView.class);
    target.iv_explain = Utils.findRequiredViewAsType(source, R.id.iv_explain, "field 'iv_explain'", ImageView.class);
    target.LL_more = Utils.findRequiredViewAsType(source, R.id.LL_more, "field 'LL_more'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.mObservableScrollView = null;
    target.RL_top = null;
    target.iv_back = null;
    target.tv_title = null;
    target.iv_share = null;
    target.RL_header = null;
    target.iv_header = null;
    target.tv_year_month = null;
    target.tv_day = null;
    target.tv_points = null;
    target.tv_sign_days = null;
    target.iv_explain = null;
    target.LL_more = null;
    target.mRecyclerView = null;
  }
}
