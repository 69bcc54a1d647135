/*
 * Binds the three views of a SearchAdapter course row into its holder and clears them on unbind.
 * After the first unbind the target is null, so a further call throws.
 */
package com.obnonix.app.View.App.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class SearchAdapter$CourseHolder_ViewBinding implements Unbinder {
  private SearchAdapter.CourseHolder target;

  @UiThread
  public SearchAdapter$CourseHolder_ViewBinding(SearchAdapter.CourseHolder target, View source) {
    this.target = target;

    // A missing id or a mismatched view type fails at this lookup, so the course layout needs
    // LL_Main, tv_Title and tv_Detail.
    target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_Detail = Utils.findRequiredViewAsType(source, R.id.tv_Detail, "field 'tv_Detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.CourseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_Main = null;
    target.tv_Title = null;
    target.tv_Detail = null;
  }
}
