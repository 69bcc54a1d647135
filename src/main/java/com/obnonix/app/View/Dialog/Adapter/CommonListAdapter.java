/*
 * Feeds a list of plain strings to a list view. setLayout names item_commonlist as the row layout,
 * setViewHolder wraps each row in a MainHolder, and initView writes the row's string into that
 * holder's tv_Item. Rows get no click handling here.
 */
package com.obnonix.app.View.Dialog.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_ListView;

/**
 * CommonListDialog的选项列表：每行一个文字
 */
public class CommonListAdapter extends BaseAdapter_ListView<String> {

    public CommonListAdapter(Activity activity, Context context, List<String> mList) {
        super(activity, context, mList);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_commonlist;
    }

    @Override
    protected ViewHolder setViewHolder(View convertView) {
        // The cast to MainHolder in initView relies on every holder coming from here.
        return new MainHolder(convertView);
    }

    @Override
    protected void initView(Object holder, int position, String item) {
        ((MainHolder) holder).tv_Item.setText(item);
    }

    @Override
    protected void initListener(Object holder, int position, String item) {
    }

    /**
     * Holds the row's single text view; CommonListAdapter$MainHolder_ViewBinding fills tv_Item by
     * id.
     */
    static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_Item)
        TextView tv_Item;

        MainHolder(View convertView) {
            super(convertView);
        }
    }
}
