/*
 * Shows CourseListModel items as rows of item_free and opens the detail screen for a tapped row.
 * The base adapter builds each row with setLayout and setViewHolder, fills it in initView, and
 * attaches the click handler in initListener; initData is left empty. Unlike the admin list, rows
 * carry no check mark, and taps are handled here rather than passed to a callback.
 */
package com.obnonix.app.View.Index.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Dao.CourseListModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.BookDetailActivity;

import java.util.List;
import java.util.Locale;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;
import leo.work.support.Support.ToolSupport.A2BSupport;

public class FreeAdapter extends BaseAdapter_Recycler {

    public FreeAdapter(Activity activity, Context context, List mList) {
        super(activity, context, mList);

    }

    @Override
    protected int setLayout() { return R.layout.item_free; }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(Object holder, int position, Object object) {
        MainHolder mainHolder = (MainHolder) holder;
        CourseListModel bean = (CourseListModel) object;

        mainHolder.tv_Type.setText(bean.getCrowd());
        // times is read as a count of seconds and shown as hours, minutes and seconds.
        // The date line passes recent as it is.
        int seconds = A2BSupport.String2int(bean.getTimes());
        // seconds / 60 % 60 keeps minutes below 60 while hours run on without limit; 7384 seconds
        // gives 2, 3 and 4, shown as 02:03:04.
        mainHolder.tv_Long.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));

        GlideUtils.load(context, bean.getImage(), mainHolder.iv_Book);
        mainHolder.tv_BookName.setText(bean.getName());
        mainHolder.tv_BookDetail.setText(bean.getIntro());
        // The play count string is turned into an int first and then formatted by
        // A2BSupport.getPlayCount before the fixed label is put in front of it.
        mainHolder.tv_PlayCount.setText("播放量 " + A2BSupport.getPlayCount(A2BSupport.String2int(bean.getPlay())));
        mainHolder.tv_Time.setText(A2BSupport.Unix2String(bean.getRecent(), "yyyy-MM-dd"));
    }

    @Override
    protected void initData(Object holder, int position, Object object) {

    }

    @Override
    protected void initListener(Object holder, final int position, Object object) {
        MainHolder mainHolder = (MainHolder) holder;
        // bean is final so the click listener can read it, and getId is called only when the row
        // is tapped.
        final CourseListModel bean = (CourseListModel) object;

        mainHolder.LL_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                // The item's id travels in the extra named id, the same key JiHuaAdapter uses when
                // it opens BookDetailActivity.
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
    }

    static class MainHolder extends BaseAdapter_Recycler.ViewHolder {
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
