/*
 * Adapter on BaseAdapter_Recycler that shows each list element as the text of an item_vipdetail
 * row. setLayout names the row layout, setViewHolder wraps each inflated row in MainHolder, and
 * initView writes the element into that holder's tv_rights_1 view.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class VipDetailAdapter extends BaseAdapter_Recycler {

    public VipDetailAdapter(Activity activity, Context context, List list) {
        super(activity, context, list);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_vipdetail;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(Object viewHolder, int position, Object data) {
        MainHolder holder = (MainHolder) viewHolder;

        // Every list element must be a String; any other type throws ClassCastException here.
        String text = (String) data;
        holder.tv_rights_1.setText(text);
    }

    @Override
    protected void initData(Object viewHolder, int position, Object data) {

    }

    @Override
    protected void initListener(Object viewHolder, int position, Object data) {

    }

    /**
     * Holds the row's text view, which MainHolder_ViewBinding fills and clears.
     */
    static class MainHolder extends BaseAdapter_Recycler.ViewHolder {
        @BindView(R.id.tv_rights_1)
        TextView tv_rights_1;

        public MainHolder(View itemView) {
            super(itemView);
        }
    }
}
