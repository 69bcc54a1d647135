/*
 * Shows recharge options as tiles whose label, background and text colour follow each model's
 * selected flag. A tap clears the flag on every model in mList except the tapped one, redraws the
 * whole list so the old tile turns grey, then passes the tapped model's money value to the
 * callback given to the constructor. The selection therefore lives in the models, not in the
 * adapter.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnonix.app.Model.RechargeModel;
import com.obnonix.app.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

/**
 * Grid of coin amounts on the recharge screen. One amount is selected at a time; a tap selects it
 * and reports its amount through OnMoneyCallback.
 */
public class AccountAdapter extends BaseAdapter_Recycler<RechargeModel> {

    /**
     * May be null; the click handler then still updates the selection but reports nothing.
     */
    private OnMoneyCallback onMoneyCallback;

    public AccountAdapter(Activity activity, Context context, List<RechargeModel> mList, OnMoneyCallback onMoneyCallback) {
        super(activity, context, mList);
        this.onMoneyCallback = onMoneyCallback;
    }

    @Override
    protected int setLayout() {
        return R.layout.item_account;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View convertView) {
        return new AccountHolder(convertView);
    }

    @Override
    protected void initData(Object holder, int position, RechargeModel item) {

    }

    @Override
    protected void initView(Object holder, int position, RechargeModel item) {
        AccountHolder accountHolder = (AccountHolder) holder;
        accountHolder.tv_money.setText(item.getLabel());
        // The selected amount is drawn in the theme colour, the others in grey.
        if (item.isSelected()) {
            accountHolder.tv_money.setBackgroundResource(R.color.yello);
            accountHolder.tv_money.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            accountHolder.tv_money.setBackgroundResource(R.color.grey);
            accountHolder.tv_money.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * position and item are final so the anonymous listener can capture them; item, not position,
     * decides the selection.
     */
    @Override
    protected void initListener(Object holder, final int position, final RechargeModel item) {
        AccountHolder accountHolder = (AccountHolder) holder;
        accountHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares by reference, so only the tapped object ends up selected even if two
                // models carry the same amount. With three models and the second tapped, the flags
                // become false, true, false.
                for (RechargeModel model : mList) {
                    model.setSelected(model == item);
                }
                notifyDataSetChanged();
                if (onMoneyCallback != null) {
                    onMoneyCallback.callback(item.getMoney());
                }
            }
        });
    }

    static class AccountHolder extends RecyclerView.ViewHolder {
        TextView tv_money;

        AccountHolder(View itemView) {
            super(itemView);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }

    public interface OnMoneyCallback {
        void callback(int money);
    }
}
