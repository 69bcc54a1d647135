/*
 * Shows a list of notifications, one row per NotificationModel. initView fills in the title, the
 * unread indicator, the summary and a formatted time, and initListener attaches a long-press
 * delete menu and a tap that opens a screen chosen by the notification type. The adapter keeps the
 * same list it hands to the base class, so rows are read from mList by position. Deletion is only
 * reported through OnDeleteListner, and the list itself is not changed here.
 */
package com.obnonix.app.View.App.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Model.NotificationModel;
import com.obnonix.app.R;
import com.obnonix.app.View.App.WebActivity;
import com.obnonix.app.View.Dialog.CommonListDialog;
import com.obnonix.app.View.Find.WebBookActivity;
import com.obnonix.app.View.Index.RemarkDetailActivity;
import com.obnonix.app.View.My.InviteFriends.ExperienceFreeActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;
import leo.work.support.Support.ToolSupport.DateUtil;

public class MessageAdapter extends BaseAdapter_Recycler {

    /**
     * Receives the notification id, its read status and the row position when the user picks
     * delete.
     */
    public interface OnDeleteListner {
        void onDelete(String notifyId, int status, int posittion);
    }

    List<NotificationModel> mList;
    Context context;
    OnDeleteListner onDeleteListner;

    /**
     * The listener may be null; a long-press then still shows the menu, but choosing delete does
     * nothing.
     */
    public MessageAdapter(Activity activity, Context context, List<NotificationModel> list, OnDeleteListner onDeleteListner) {
        super(activity, context, list);
        this.mList = list;
        this.context = context;
        this.onDeleteListner = onDeleteListner;
    }

    @Override
    protected int setLayout() {
        return R.layout.item_message;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new MainHolder(itemView);
    }

    @Override
    protected void initView(Object o, int position, Object o2) {
        MainHolder holder = (MainHolder) o;
        NotificationModel model = mList.get(position);
        holder.tv_title.setText(model.getTitle());
        // Status 0 shows the unread indicator and 1 hides it; any other value leaves the indicator
        // as it was.
        switch (model.getStatus()) {
            case 0:
                holder.iv_isRead.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.iv_isRead.setVisibility(View.GONE);
                break;
        }

        holder.tv_introduce.setText(model.getAdv());
        String sTime = model.getTimes();
        String sTime2;
        // Timestamps from today show only "HH:mm", and older ones add month and day as "MM.dd
        // HH:mm". parseLong throws NumberFormatException if times is not a plain integer string.
        if (DateUtil.isToday(DateUtil.stringToDatetime(sTime))){
            sTime2 = DateUtil.transferLongToDate("HH:mm", Long.valueOf(Long.parseLong(sTime)));
        }else {
            sTime2 = DateUtil.transferLongToDate("MM.dd HH:mm", Long.valueOf(Long.parseLong(sTime)));
        }
        holder.tv_time.setText(sTime2);
    }

    @Override
    protected void initListener(Object o, final int position, Object o2) {
        MainHolder holder = (MainHolder) o;
        final NotificationModel model = mList.get(position);
        // A long-press opens a one-item dialog, and returning true consumes the event so the tap
        // listener below does not also fire.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final List<String> strings = new ArrayList<>();
                strings.add("删除");

                final CommonListDialog commonListDialog = new CommonListDialog();
                commonListDialog.setCallBack(strings, new CommonListDialog.OnCommonListDialogCallBack() {
                    @Override
                    public void onSuccess(int index) {
                        // Index 0 is the only option, the delete entry, and position is the one
                        // captured when this row was bound.
                        if (index == 0) {
                            if (onDeleteListner != null) {
                                onDeleteListner.onDelete(model.getNotifyId(), model.getStatus(), position);
                            }
                        }
                    }
                });
                commonListDialog.showDialog(activity);
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type selects the target: 0 opens WebActivity and also passes the url, 1
                // ExperienceFreeActivity, 2 WebBookActivity and 3 RemarkDetailActivity, while
                // other types ignore the tap. Each intent carries the content id, notifyId and
                // status.
                switch (model.getType()) {
                    case 0:
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("id", model.getContentId());
                        intent.putExtra("notifyId", model.getNotifyId());
                        intent.putExtra("status", model.getStatus());
                        intent.putExtra("url", model.getUrl());
                        context.startActivity(intent);
                        break;

                    case 1:
                        Intent intent2 = new Intent(context, ExperienceFreeActivity.class);
                        intent2.putExtra("id", model.getContentId());
                        intent2.putExtra("notifyId", model.getNotifyId());
                        intent2.putExtra("status", model.getStatus());
                        context.startActivity(intent2);
                        break;

                    case 2:
                        Intent intent3 = new Intent(context, WebBookActivity.class);
                        intent3.putExtra("id", model.getContentId());
                        intent3.putExtra("notifyId", model.getNotifyId());
                        intent3.putExtra("status", model.getStatus());
                        // Types 2 and 3 are started from the activity held by the base class
                        // rather than from the constructor's context.
                        activity.startActivity(intent3);
                        break;

                    case 3:
                        Intent intent4 = new Intent(context, RemarkDetailActivity.class);
                        // Only this target receives the content id converted to a String.
                        intent4.putExtra("id", String.valueOf(model.getContentId()));
                        intent4.putExtra("notifyId", model.getNotifyId());
                        intent4.putExtra("status", model.getStatus());
                        activity.startActivity(intent4);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Left empty because all row setup happens in initView and initListener.
     */
    @Override
    protected void initData(Object o, int position, Object o2) {

    }

    /**
     * The BindView ids must match those looked up in MessageAdapter$MainHolder_ViewBinding, which
     * fills these fields.
     */
    static class MainHolder extends BaseAdapter_Recycler.ViewHolder {
        @BindView(R.id.iv_isRead)
        ImageView iv_isRead;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_introduce)
        TextView tv_introduce;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public MainHolder(View view) {
            super(view);
        }
    }
}
