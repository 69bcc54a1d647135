/*
 * Connects the seven view fields of IndexRecommendViewHolder_C to views found by id in the row
 * view, and unbind sets all seven back to null. Six lookups check the widget type; the bottom view
 * is only required to exist. A repeated unbind throws IllegalStateException.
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

public class IndexRecommendViewHolder_C_ViewBinding implements Unbinder {
    private IndexRecommendViewHolder_C target;


    @UiThread
    public IndexRecommendViewHolder_C_ViewBinding(IndexRecommendViewHolder_C target, View source) {
        this.target = target;

        target.LL_Top = Utils.findRequiredViewAsType(source, R.id.LL_Top, "field 'LL_Top'", LinearLayout.class);
        target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
        target.iv_Book = Utils.findRequiredViewAsType(source, R.id.iv_Book, "field 'iv_Book'", ImageView.class);
        target.tv_BookName = Utils.findRequiredViewAsType(source, R.id.tv_BookName, "field 'tv_BookName'", TextView.class);
        target.tv_BookDetail = Utils.findRequiredViewAsType(source, R.id.tv_BookDetail, "field 'tv_BookDetail'", TextView.class);
        target.tv_PlayCount = Utils.findRequiredViewAsType(source, R.id.tv_PlayCount, "field 'tv_PlayCount'", TextView.class);
        // findRequiredView does no type check because the field is a plain View, so any widget
        // with the bottom id satisfies it.
        target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexRecommendViewHolder_C target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that the null check above catches a repeated
        // unbind.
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
