/*
 * Connects the eight view fields of IndexNotRecommendViewHolder to views found by id in the row
 * view, and unbind sets all eight back to null. Each lookup is required and checked against the
 * field's type, so a layout that lacks one of these ids, or holds a different widget under it,
 * fails when the binding is built. The target is held only until unbind; a second unbind throws
 * IllegalStateException.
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

public class IndexNotRecommendViewHolder_ViewBinding implements Unbinder {
    private IndexNotRecommendViewHolder target;


    @UiThread
    public IndexNotRecommendViewHolder_ViewBinding(IndexNotRecommendViewHolder target, View source) {
        this.target = target;

        // Lookups run in this order, and the first one that fails stops the constructor, leaving
        // the later fields unset.
        target.LL_Main = Utils.findRequiredViewAsType(source, R.id.LL_Main, "field 'LL_Main'", LinearLayout.class);
        target.tv_Type = Utils.findRequiredViewAsType(source, R.id.tv_Type, "field 'tv_Type'", TextView.class);
        target.tv_Long = Utils.findRequiredViewAsType(source, R.id.tv_Long, "field 'tv_Long'", TextView.class);
        target.iv_Book = Utils.findRequiredViewAsType(source, R.id.iv_Book, "field 'iv_Book'", ImageView.class);
        target.tv_BookName = Utils.findRequiredViewAsType(source, R.id.tv_BookName, "field 'tv_BookName'", TextView.class);
        target.tv_BookDetail = Utils.findRequiredViewAsType(source, R.id.tv_BookDetail, "field 'tv_BookDetail'", TextView.class);
        target.tv_PlayCount = Utils.findRequiredViewAsType(source, R.id.tv_PlayCount, "field 'tv_PlayCount'", TextView.class);
        target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tv_Time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexNotRecommendViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that a repeated unbind is caught by the null
        // check above.
        this.target = null;

        target.LL_Main = null;
        target.tv_Type = null;
        target.tv_Long = null;
        target.iv_Book = null;
        target.tv_BookName = null;
        target.tv_BookDetail = null;
        target.tv_PlayCount = null;
        target.tv_Time = null;
    }
}
