/*
 * Binds only the LL_Top field of IndexRecommendViewHolder_A from the row view and sets it back to
 * null on unbind. The three slot arrays are filled by the holder's own constructor, so they stay
 * set after unbind. A repeated unbind throws IllegalStateException.
 */
package com.obnonix.app.View.Index.ViewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class IndexRecommendViewHolder_A_ViewBinding implements Unbinder {
    private IndexRecommendViewHolder_A target;


    @UiThread
    public IndexRecommendViewHolder_A_ViewBinding(IndexRecommendViewHolder_A target, View source) {
        this.target = target;

        target.LL_Top = Utils.findRequiredViewAsType(source, R.id.LL_Top, "field 'LL_Top'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexRecommendViewHolder_A target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.LL_Top = null;
    }
}
