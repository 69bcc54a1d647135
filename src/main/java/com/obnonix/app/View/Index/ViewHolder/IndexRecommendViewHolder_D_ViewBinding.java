/*
 * Wires the views of an IndexRecommendViewHolder_D into its fields as a ButterKnife Unbinder, and
 * clears them again. The constructor looks up each view by ID inside the row's root view and
 * stores it on the holder. unbind nulls those fields and drops the holder reference, so it may run
 * only once per binding.
 */
package com.obnonix.app.View.Index.ViewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class IndexRecommendViewHolder_D_ViewBinding implements Unbinder {
  private IndexRecommendViewHolder_D target;

  @UiThread
  public IndexRecommendViewHolder_D_ViewBinding(IndexRecommendViewHolder_D target, View source) {
    this.target = target;

    // Each typed lookup stops construction if its ID is missing from the layout or if the view
    // found has a different class.
    target.LL_Top = Utils.findRequiredViewAsType(source, R.id.LL_Top, "field 'LL_Top'", LinearLayout.class);
    target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.iv_Book = Utils.findRequiredViewAsType(source, R.id.iv_Book, "field 'iv_Book'", ImageView.class);
    target.tv_BookName = Utils.findRequiredViewAsType(source, R.id.tv_BookName, "field 'tv_BookName'", TextView.class);
    target.tv_BookDetail = Utils.findRequiredViewAsType(source, R.id.tv_BookDetail, "field 'tv_BookDetail'", TextView.class);
    target.tv_PlayCount = Utils.findRequiredViewAsType(source, R.id.tv_PlayCount, "field 'tv_PlayCount'", TextView.class);
    // bottom is fetched as a plain View, so no class check applies to it.
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexRecommendViewHolder_D target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LL_Top = null;
    target.LL_Main = null;
    target.iv_Book = null;
    target.tv_BookName = null;
    target.tv_BookDetail = null;
    target.tv_PlayCount = null;
    target.bottom = null;
  }
}
