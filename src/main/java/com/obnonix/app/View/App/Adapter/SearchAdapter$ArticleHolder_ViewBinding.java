/*
 * Binds the four views of a SearchAdapter article row. The constructor finds each view by id in
 * the row and stores it in the holder, and unbind clears those fields and the target, so a second
 * unbind throws.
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

public class SearchAdapter$ArticleHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ArticleHolder target;

  @UiThread
  public SearchAdapter$ArticleHolder_ViewBinding(SearchAdapter.ArticleHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so the article
    // layout must contain all four ids.
    target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tv_Time'", TextView.class);
    target.tv_Detail = Utils.findRequiredViewAsType(source, R.id.tv_Detail, "field 'tv_Detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ArticleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_Main = null;
    target.tv_Title = null;
    target.tv_Time = null;
    target.tv_Detail = null;
  }
}
