/*
 * Binds the ten views of an IndexRecommendViewHolder_E to its fields for ButterKnife, and releases
 * them in unbind. The constructor resolves each ID within the row's root view and stores the view
 * on the holder. unbind nulls every field and the holder reference, which makes a second unbind
 * throw.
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

public class IndexRecommendViewHolder_E_ViewBinding implements Unbinder {
  private IndexRecommendViewHolder_E target;

  @UiThread
  public IndexRecommendViewHolder_E_ViewBinding(IndexRecommendViewHolder_E target, View source) {
    this.target = target;

    // Each typed lookup stops construction if its ID is missing from the row layout or points to a
    // view of another class.
    target.LL_Top = Utils.findRequiredViewAsType(source, R.id.LL_Top, "field 'LL_Top'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_TitleDetail = Utils.findRequiredViewAsType(source, R.id.tv_TitleDetail, "field 'tv_TitleDetail'", TextView.class);
    target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
    target.iv_Book = Utils.findRequiredViewAsType(source, R.id.iv_Book, "field 'iv_Book'", ImageView.class);
    target.tv_BookName = Utils.findRequiredViewAsType(source, R.id.tv_BookName, "field 'tv_BookName'", TextView.class);
    target.tv_BookDetail = Utils.findRequiredViewAsType(source, R.id.tv_BookDetail, "field 'tv_BookDetail'", TextView.class);
    target.tv_PlayCount = Utils.findRequiredViewAsType(source, R.id.tv_PlayCount, "field 'tv_PlayCount'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tv_Time'", TextView.class);
    // The bottom field is read from the ID Bottom, with a capital B, and is kept as an untyped
    // View.
    target.bottom = Utils.findRequiredView(source, R.id.Bottom, "field 'bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexRecommendViewHolder_E target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder reference is what lets the null check above reject a repeated call.
    this.target = null;

    target.LL_Top = null;
    target.tv_Title = null;
    target.tv_TitleDetail = null;
    target.LL_Main = null;
    target.iv_Book = null;
    target.tv_BookName = null;
    target.tv_BookDetail = null;
    target.tv_PlayCount = null;
    target.tv_Time = null;
    target.bottom = null;
  }
}
