/*
 * Binds CourseListModel items to rows of item_adminbooklist, where each row can be shown checked
 * or unchecked. The base adapter calls setLayout and setViewHolder to build a row, then initView
 * to fill it and initListener to attach the click handler; initData does nothing here. A tap is
 * not acted on here but handed by position to the OnAdminBookListAdapterCallBack given to the
 * constructor, so the caller decides what selecting a row means.
 */
package com.obnonix.app.View.Index.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Dao.CourseListModel;
import com.obnonix.app.R;

import java.util.List;
import java.util.Locale;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;
import leo.work.support.Support.ToolSupport.A2BSupport;

public class AdminBookListAdapter extends BaseAdapter_Recycler {

    /**
     * Receives every row tap and is called without a null check, so it must be non-null whenever
     * rows can be clicked.
     */
    private OnAdminBookListAdapterCallBack callBack;

    public AdminBookListAdapter(Activity activity, Context context, List mList, OnAdminBookListAdapterCallBack callBack) {
        super(activity, context, mList);

        this.callBack = callBack;
    }

    public interface OnAdminBookListAdapterCallBack{
        void clickItem(int position);
    }

    @Override
    protected int setLayout() { return R.layout.item_adminbooklist; }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(Object holder, final int position, Object object) {
        MainHolder mainHolder = (MainHolder) holder;
        CourseListModel bean = (CourseListModel) object;

        // The icon only mirrors bean.isClick(); this adapter never changes that flag, so the
        // caller must update the model and have the row bound again for the mark to switch between
        // red and gray.
        if(bean.isClick()) {
            GlideUtils.load(context, R.drawable.ic_ab_choice_red_new, mainHolder.iv_CheckBox);
        }else {
            GlideUtils.load(context, R.drawable.ic_ab_choice_gray_new, mainHolder.iv_CheckBox);
        }
        mainHolder.tv_Type.setText(bean.getCrowd());
        // times is a length in seconds and is split into hours, minutes and seconds, e.g. 90 becomes "00:01:30".
        // The date line below passes recent as it is.
        int seconds = A2BSupport.String2int(bean.getTimes());
        // Hours are not capped, so 360000 seconds shows as 100:00:00; for 3725 the fields are 3725
        // / 3600 = 1, 125 / 60 = 2 and 3725 % 60 = 5, giving 01:02:05.
        mainHolder.tv_Long.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));

        GlideUtils.load(context, bean.getImage(), mainHolder.iv_Book);
        mainHolder.tv_BookName.setText(bean.getName());
        mainHolder.tv_BookDetail.setText(bean.getIntro());

        // The play field is parsed to an int first, formatted by A2BSupport.getPlayCount, and then
        // given a fixed label in front.
        mainHolder.tv_PlayCount.setText("播放量 " + A2BSupport.getPlayCount(A2BSupport.String2int(bean.getPlay())));
        mainHolder.tv_Time.setText(A2BSupport.Unix2String(bean.getRecent(), "yyyy-MM-dd"));
    }

    @Override
    protected void initData(Object holder, int position, Object object) {

    }

    @Override
    protected void initListener(Object holder, final int position, Object object) {
        MainHolder mainHolder = (MainHolder) holder;

        mainHolder.LL_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this listener was attached, so it matches
                // the row's place in the list as of its last bind.
                callBack.clickItem(position);
            }
        });
    }

    static class MainHolder extends BaseAdapter_Recycler.ViewHolder {
        @BindView(R.id.iv_CheckBox)
        ImageView iv_CheckBox;

        @BindView(R.id.LL_Main)
        LinearLayout LL_Main;
        @BindView(R.id.tv_Type)
        TextView tv_Type;
        @BindView(R.id.tv_Long)
        TextView tv_Long;

        @BindView(R.id.iv_Book)
        ImageView iv_Book;
        @BindView(R.id.tv_BookName)
        TextView tv_BookName;
        @BindView(R.id.tv_BookDetail)
        TextView tv_BookDetail;
        @BindView(R.id.tv_PlayCount)
        TextView tv_PlayCount;
        @BindView(R.id.tv_Time)
        TextView tv_Time;

        public MainHolder(View view) {
            super(view);
        }
    }
}
