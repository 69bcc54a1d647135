/*
 * Lists read-task courses as rows showing name, introduction and cover image. The clickable flag
 * given at construction decides both whether a row shows its progress status and whether tapping
 * it opens BookDetailActivity for that course. Row data is read from the constructor's list by
 * position, not from the item the base adapter passes in.
 */
package com.obnonix.app.View.Index.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.ReadTaskCourseModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.BookDetailActivity;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class ReadTaskAdapter extends BaseAdapter_Recycler{
    /**
     * Kept so rows can be read by position; it is the same list object that is passed to super.
     */
    private List<ReadTaskCourseModel> mList;
    /**
     * When false, rows show no status and get no click listener.
     */
    private boolean clickable;

    public ReadTaskAdapter(Activity activity, Context context, List<ReadTaskCourseModel> list,boolean clickable) {
        super(activity, context, list);
        this.mList = list;
        this.clickable = clickable;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View item) {
        return new ReadTaskHolder(item);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_read_task;
    }

    @Override
    protected void initView(Object viewHolder, int position, Object item) {
        ReadTaskHolder holder = (ReadTaskHolder) viewHolder;
        ReadTaskCourseModel model = mList.get(position);

        holder.tv_title.setText(model.getName());
        holder.tv_introduce.setText(model.getIntro());
        GlideUtils.load(context,model.getImage(),holder.iv_cover);
        // Status 0 and 1 show only the text label, and status 2 also shows the check mark. Any
        // other status, or clickable false, changes neither view.
        if(clickable){
            switch (model.getStatus()){
                case 0:
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_status.setText("未开始");
                    holder.iv_checked.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_status.setText("学习中");
                    holder.iv_checked.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_status.setText("已播完");
                    holder.iv_checked.setVisibility(View.VISIBLE);
                    break;

            }
        }

    }

    @Override
    protected void initData(Object viewHolder, int position, Object item) {

    }

    @Override
    protected void initListener(Object viewHolder, final int position, Object item) {
        ReadTaskHolder holder = (ReadTaskHolder) viewHolder;
        // Declared final so the click listener can read this row's course when tapped.
        final ReadTaskCourseModel model = mList.get(position);
        if(clickable){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent carries the course id under "id" and a true "isReadTask" flag for
                    // the detail screen.
                    Intent intent = new Intent(activity,BookDetailActivity.class);
                    intent.putExtra("id",model.getId());
                    intent.putExtra("isReadTask",true);
                    activity.startActivity(intent);
                }
            });
        }
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; its fields are
     * filled by the matching binding class.
     */
    class ReadTaskHolder extends BaseAdapter_Recycler.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_introduce)
        TextView tv_introduce;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.iv_checked)
        ImageView iv_checked;

        public ReadTaskHolder(View itemView) {
            super(itemView);
        }
    }
}
