/*
 * Feeds a list of FansAddModel items into a RecyclerView by filling in the hooks of
 * BaseAdapter_Recycler. setViewHolder wraps each row view in a FansAddViewHolder, setLayout names
 * the row layout, and initData passes each item to that holder's bindData.
 */
package com.obnonix.app.View.My.Fans.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnonix.app.R;
import com.obnonix.app.View.My.Fans.ViewHolder.FansAddViewHolder;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class FansAddAdapter extends BaseAdapter_Recycler {

    public FansAddAdapter(Activity activity, Context mContext, List list) {
        super(activity, mContext, list);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new FansAddViewHolder(view);
    }

    @Override
    protected int setLayout() {
        // This is the same row layout that FansChangeAdapter uses, so both holder types bind the
        // same view ids.
        return R.layout.item_change;
    }

    @Override
    protected void initData(Object viewHolder, int position, Object item) {
        // The cast relies on the holder coming from setViewHolder. Each list entry must be a
        // FansAddModel, or the cast in bindData fails.
        FansAddViewHolder viewHolders = (FansAddViewHolder) viewHolder;
        viewHolders.bindData(context, position, item);
    }

    /**
     * Left empty, so all row content comes from bindData.
     */
    @Override
    protected void initView(Object viewHolder, int position, Object item) {

    }

    @Override
    protected void initListener(Object viewHolder, int position, Object item) {

    }

}
