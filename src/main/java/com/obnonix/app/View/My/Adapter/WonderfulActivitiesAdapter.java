/*
 * RecyclerView adapter that lists WonderfulActivitiesModel entries, each with a cover image, a
 * title and a start-end date range, and opens the entry's page in WebActivity when a row is
 * tapped. layoutType is fixed at construction and chooses both the row layout and how the cover is
 * loaded: 0 gives item_sign_vertical with a plain image, and 1 gives item_sign with a rounded one.
 * getItemViewType passes that choice to onCreateViewHolder, and onBindViewHolder fills the holder
 * from mList by position.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.WonderfulActivitiesModel;
import com.obnonix.app.R;
import com.obnonix.app.View.App.WebActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WonderfulActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LAYOUT_VERTICAL  = 0;
    private static final int LAYOUT_HORIZONTAL = 1;
    private Activity activity;
    private Context context;
    private List<WonderfulActivitiesModel> mList;
    /**
     * 0 selects the vertical layout; getItemViewType treats any other value as horizontal.
     */
    private int layoutType;

    public WonderfulActivitiesAdapter(Activity activity, Context context, List<WonderfulActivitiesModel> mList, int layoutType) {
        this.activity = activity;
        this.context = context;
        this.mList = mList;
        this.layoutType = layoutType;
    }

    /**
     * 调用布局
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View v = null;
        // The second argument carries the value returned by getItemViewType, not an adapter
        // position, so it is always 0 or 1 here.
        if (position == LAYOUT_VERTICAL) {
            v = LayoutInflater.from(context).inflate(R.layout.item_sign_vertical, viewGroup, false);
        } else if (position == LAYOUT_HORIZONTAL) {
            v = LayoutInflater.from(context).inflate(R.layout.item_sign, viewGroup, false);
        }
        return new WonderfulActivitiesAdapter.SignActivityHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WonderfulActivitiesAdapter.SignActivityHolder signActivityHolder = (WonderfulActivitiesAdapter.SignActivityHolder)holder;
        // Declared final so the click listener below can read this row's model.
        final WonderfulActivitiesModel model = mList.get(position);

        // 图片
        switch (layoutType) {
            case LAYOUT_VERTICAL:
                GlideUtils.load(context, model.getActivityCover(), signActivityHolder.iv_cover);
                break;
            case LAYOUT_HORIZONTAL:
                GlideUtils.loadRound(context, model.getActivityCover(), signActivityHolder.iv_cover);
                break;
        }

        // 标题
        signActivityHolder.tv_title.setText(model.getActivityTitle());

        //时间转换成标准时间
        String startTime = transferLongToDate("yyyy.MM.dd", Long.parseLong(model.getActivityStartTime()));
        String endTime =transferLongToDate("yyyy.MM.dd", Long.parseLong(model.getActivityEndTime()));
        signActivityHolder.tv_time.setText(startTime+"-"+endTime);

        // 监听
        signActivityHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转精彩活动
                Intent intentActivities = new Intent(activity, WebActivity.class);
                // The page address is passed under the extra key "url".
                intentActivities.putExtra("url", model.getActivityUrl());
                activity.startActivity(intentActivities);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int layoutPosition=0;
        if (layoutType == 0){
            layoutPosition=LAYOUT_VERTICAL;
        } else {
            layoutPosition=LAYOUT_HORIZONTAL;
        }
        return layoutPosition;
    }

    // 时间戳转换成标准时间
    public String transferLongToDate(String dateFormat, Long millSec){
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat sdf= new SimpleDateFormat(dateFormat);
        Date date= new Date(millSec);
        return sdf.format(date);
    }

    class SignActivityHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public SignActivityHolder(View v) {
            super(v);
            // Fills the three @BindView fields from the inflated row.
            ButterKnife.bind(this, v);
        }
    }
}
