/*
 * Lays out each item with item_index_notrecommend and leaves all per-row work to
 * IndexNotRecommendViewHolder. The base adapter's initView and initListener hooks are empty here.
 * Only initData runs, passing the context, position and raw item to the holder's bindData, so any
 * casting of the item and any click handling happen in that holder.
 */
package com.obnonix.app.View.Index.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnonix.app.R;
import com.obnonix.app.View.Index.ViewHolder.IndexNotRecommendViewHolder;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class IndexNotRecommendAdapter extends BaseAdapter_Recycler {

    public IndexNotRecommendAdapter(Activity activity, Context context, List mList) {
        super(activity, context, mList);
    }

    @Override
    protected int setLayout() { return R.layout.item_index_notrecommend; }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new IndexNotRecommendViewHolder(view);
    }

    @Override
    protected void initView(Object holder, int position, Object object) {

    }

    @Override
    protected void initData(Object holder, int position, Object object) {
        ((IndexNotRecommendViewHolder)holder).bindData(context, position, object);
    }

    @Override
    protected void initListener(Object holder, final int position, Object object) {

    }
}
