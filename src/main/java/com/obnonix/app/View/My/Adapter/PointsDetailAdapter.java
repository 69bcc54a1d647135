/*
 * Lists point changes, each row showing a description, a signed amount and a date, with a header
 * label shown only above the first row. initView reads the item from its own typed list reference
 * and fills the row; initData and initListener are left empty.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Model.PointsDetailModel;
import com.obnonix.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class PointsDetailAdapter extends BaseAdapter_Recycler {

    /**
     * Same list object as the one passed to the base adapter, kept with its element type so
     * initView avoids casts.
     */
    private List<PointsDetailModel> mList;

    public PointsDetailAdapter(Activity activity, Context context, List<PointsDetailModel> mList) {
        super(activity, context, mList);
        this.mList = mList;
    }

    @Override
    protected int setLayout() {
        return R.layout.item_points_detail;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new PointsDetailHolder(itemView);
    }

    @Override
    protected void initView(Object o, int i, Object o2) {
        PointsDetailHolder pointsHolder = (PointsDetailHolder) o;
        PointsDetailModel data = mList.get(i);

        // Only position 0 shows the header; other rows hide it explicitly because a reused holder
        // may have shown it before.
        if (i == 0) {
            pointsHolder.tv_ago.setVisibility(View.VISIBLE);
        } else {
            pointsHolder.tv_ago.setVisibility(View.GONE);
        }
        pointsHolder.tv_desc.setText(data.getDesc());
        // Type 0 gives a plus sign and any other type a minus, so amount 20 with type 1 shows
        // "-20".
        pointsHolder.tv_amount.setText(data.getType() == 0 ? "+" + data.getAmount() : "-" + data.getAmount());
        // getTimes must hold epoch milliseconds as digits; any other text makes Long.parseLong
        // throw NumberFormatException.
        pointsHolder.tv_times.setText(transferLongToDate("yyyy.MM.dd", Long.parseLong(data.getTimes())));
    }

    @Override
    protected void initData(Object o, int i, Object o2) {

    }

    @Override
    protected void initListener(Object o, int i, Object o2) {

    }

    class PointsDetailHolder extends ViewHolder {

        @BindView(R.id.tv_ago)
        TextView tv_ago;

        @BindView(R.id.tv_desc)
        TextView tv_desc;

        @BindView(R.id.tv_times)
        TextView tv_times;

        @BindView(R.id.tv_amount)
        TextView tv_amount;

        public PointsDetailHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 将毫秒时间戳按给定格式转换为日期字符串
     */
    public String transferLongToDate(String type, Long time) {

        // A new formatter is created on each call, using the device's default locale and time
        // zone; a null time fails when unboxed.
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        Date d = new Date(time);
        return sdf.format(d);
    }

}
