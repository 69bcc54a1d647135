/*
 * Connects the seven view fields of IndexRecommendViewHolder_B to views found by id in the row
 * view, and unbind sets all seven back to null. Every lookup is required and type-checked, so
 * RL_Main must be a RelativeLayout and LL_Top a LinearLayout in the layout.
 */
package com.obnonix.app.View.Index.ViewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class IndexRecommendViewHolder_B_ViewBinding implements Unbinder {
    private IndexRecommendViewHolder_B target;


    @UiThread
    public IndexRecommendViewHolder_B_ViewBinding(IndexRecommendViewHolder_B target, View source) {
        this.target = target;

        // A view with this id that is not a RelativeLayout makes the lookup fail, and this stops
        // the constructor before the remaining fields are set.
        target.RL_Main = Utils.findRequiredViewAsType(source, R.id.RL_Main, "field 'RL_Main'", RelativeLayout.class);
        target.LL_Top = Utils.findRequiredViewAsType(source, R.id.LL_Top, "field 'LL_Top'", LinearLayout.class);
        target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tv_Time'", TextView.class);
        target.iv_Book = Utils.findRequiredViewAsType(source, R.id.iv_Book, "field 'iv_Book'", ImageView.class);
        target.tv_BookName = Utils.findRequiredViewAsType(source, R.id.tv_BookName, "field 'tv_BookName'", TextView.class);
        target.tv_BookDetail = Utils.findRequiredViewAsType(source, R.id.tv_BookDetail, "field 'tv_BookDetail'", TextView.class);
        target.tv_PlayCount = Utils.findRequiredViewAsType(source, R.id.tv_PlayCount, "field 'tv_PlayCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexRecommendViewHolder_B target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a second unbind throw instead of clearing the fields
        // again.
        this.target = null;

        target.RL_Main = null;
        target.LL_Top = null;
        target.tv_Time = null;
        target.iv_Book = null;
        target.tv_BookName = null;
        target.tv_BookDetail = null;
        target.tv_PlayCount = null;
    }
}
