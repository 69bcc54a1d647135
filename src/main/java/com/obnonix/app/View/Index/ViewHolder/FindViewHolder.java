/*
 * A list row holder whose only bound view is the LL_Main layout, filled in by
 * FindViewHolder_ViewBinding; bindData takes the row's context, position and item and changes no
 * views.
 */
package com.obnonix.app.View.Index.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obnonix.app.R;

import leo.work.support.Base.Adapter.ProAdapter_Recycler;

public class FindViewHolder extends ProAdapter_Recycler.ViewHolder {
    @BindView(R.id.LL_Main)
    LinearLayout LL_Main;


    public FindViewHolder(View view) {
        super(view);
    }


    public void bindData(final Context context, int position, Object bean) {
    }
}
