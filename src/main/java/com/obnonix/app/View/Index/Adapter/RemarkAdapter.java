/*
 * Shows a mixed list of remarks and section headers, choosing for each position between a full
 * remark row and a title bar from the model's type value. Remark rows show avatar, name, time,
 * like count and content, plus an earlier-content block when the model has one. Taps and long
 * presses go to the callback. A tap on the like area either sends a like toggle to the server or,
 * when the user is logged out, opens the login screen. A successful toggle updates the model in
 * place and rebinds that row.
 */
package com.obnonix.app.View.Index.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.RemarkModel;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.ProAdapter_Recycler;
import leo.work.support.Support.ToolSupport.A2BSupport;

/**
 * 评论适配器
 */

public class RemarkAdapter extends ProAdapter_Recycler {

    public interface OnRemarkAdapterCallBack {
        void onClickItem(int pos, RemarkModel bean);
        void onLongClickItem(int pos, int id);
    }
    /**
     * Type values returned by RemarkModel.getType; any value other than REMARK is treated as a
     * bar.
     */
    private final int REMARK = 0;
    private final int BAR =  1;
    private OnRemarkAdapterCallBack callBack;

    public RemarkAdapter(Activity activity, Context context, List list, OnRemarkAdapterCallBack callBack) {
        super(activity, context, list);
        this.callBack = callBack;
    }

    @Override
    protected int setItemType(int position) {
        // This type selects both the layout and the holder below, and the two must agree because
        // each holder binds ids from its own layout.
        return ((RemarkModel)mList.get(position)).getType();
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View item, int type) {
        if (type == REMARK) {
            return new RemarkHolder(item);
        } else {
            return new BarHolder(item);
        }
    }

    @Override
    protected int setLayout(int type) {
        if (type == REMARK) {
            return R.layout.item_remark_detail;
        } else {
            return R.layout.item_remark_bar;
        }

    }

    @Override
    protected void initView(Object viewHolder, int position, Object item) {
        final RemarkModel bean = (RemarkModel) item;

        // Dispatch is by holder class rather than model type, matching the choice made in
        // setViewHolder.
        if (viewHolder instanceof BarHolder) {
            BarHolder holder = (BarHolder) viewHolder;
            holder.tv_Title.setText(bean.getTitle());
        } else {
            final RemarkHolder holder = (RemarkHolder) viewHolder;

            GlideUtils.loadAvator(context, bean.getAvator(), holder.ivHead);

            holder.tvName.setText(bean.getUsername());
            // createtime is parsed as a number and passed to Date(long), which takes milliseconds
            // since the epoch.
            holder.tvTime.setText(A2BSupport.DateToString(new Date(A2BSupport.String2Long(bean.getCreatetime()))));
            // Appending "" turns the numeric count into text; passing an int to setText would be
            // read as a string resource id instead.
            holder.tvLikeCount.setText(bean.getHits() + "");
            holder.tvDetail.setText(bean.getContent());

            // Only ishits 1 counts as liked; any other value shows the unliked icon.
            if (bean.getIshits() == 1) {
                GlideUtils.load(context, R.mipmap.icon_like1_show, holder.ivLike);
            } else {
                GlideUtils.load(context, R.mipmap.icon_like1_hide, holder.ivLike);
            }


            // The earlier-content block appears only when that text is non-null and non-empty. Its
            // time falls back to blank when the earlier time is missing.
            if (bean.getBeforeContent() != null && !bean.getBeforeContent().equals("")) {
                holder.LL_Detail2.setVisibility(View.VISIBLE);
                holder.tvDetail2.setText(bean.getBeforeContent());
                holder.tv_Time2.setText(bean.getBeforeCreateTime() != null && !bean.getBeforeCreateTime().equals("") ? A2BSupport.Unix2String(bean.getBeforeCreateTime(), "MM-dd HH:mm:ss") : "");
            } else {
                holder.LL_Detail2.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected void initData(Object viewHolder, int position, Object item) {
    }

    @Override
    protected void initListener(Object viewHolder, final int position, Object item) {
        final RemarkModel bean = (RemarkModel) item;
        Log.d("评论",bean.toString());
        // Header bars get no listeners.
        if (!(viewHolder instanceof  BarHolder)) {
            RemarkHolder holder = (RemarkHolder) viewHolder;

            holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onClickItem(position, bean);
                }
            });

            holder.LL_Main.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Passes the comment id rather than the model, unlike the tap callback.
                    callBack.onLongClickItem(position,bean.getCommentId());
                    return true;
                }
            });


            holder.LLLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to the login screen and no request is made.
                    if (NewUserData.INSTANCE.getLoginState()){
                        setLike(bean,position);
                    }else{
                        Intent intent = new Intent(activity,LoginNewActivity.class);
                        activity.startActivity(intent);
                    }

                }
            });
        }
    }

    /**
     * 点赞
     */
    private void setLike(final RemarkModel bean, final int position){
        NewCommonNet.hits(bean.getCommentId()+"", "2", new NewCommonNet.OnHitsCallBack() {
            @Override
            public void onSuccess(int code) {
                // On success the liked flag is flipped and the count moves with it. For example,
                // ishits 0 with hits 5 becomes ishits 1 with hits 6, and a second toggle gives
                // back 0 and 5.
                if (bean.getIshits() == 1) {
                    bean.setIshits(0);
                } else {
                    bean.setIshits(1);
                }
                if (bean.getIshits() == 1) {
                    bean.setHits(bean.getHits() + 1);
                } else {
                    bean.setHits(bean.getHits() - 1);
                }
                // The same model object is stored back and the row rebound, which reruns initView
                // to redraw the icon and count.
                mList.set(position, bean);
                notifyItemChanged(position);
            }

            @Override
            public void onFail(int code, String message) {
                // A failed request leaves the model untouched and only shows the server's message.
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLogin(int code, String message) {

            }

        });

    }

    /**
     * Its fields are filled by RemarkAdapter$RemarkHolder_ViewBinding, so it fits only rows
     * inflated from item_remark_detail.
     */
    static class RemarkHolder extends ProAdapter_Recycler.ViewHolder {

        @BindView(R.id.LL_Main)
        LinearLayout LL_Main;
        @BindView(R.id.iv_Head)
        ImageView ivHead;
        @BindView(R.id.tv_Name)
        TextView tvName;
        @BindView(R.id.tv_Time)
        TextView tvTime;
        @BindView(R.id.tv_LikeCount)
        TextView tvLikeCount;
        @BindView(R.id.iv_Like)
        ImageView ivLike;
        @BindView(R.id.LL_Like)
        LinearLayout LLLike;
        @BindView(R.id.tv_Detail)
        TextView tvDetail;
        @BindView(R.id.LL_Detail2)
        LinearLayout LL_Detail2;
        @BindView(R.id.tv_Detail2)
        TextView tvDetail2;
        @BindView(R.id.tv_Time2)
        TextView tv_Time2;

        public RemarkHolder(View itemView) {
            super(itemView);
        }
    }

    static class BarHolder extends ProAdapter_Recycler.ViewHolder {

        @BindView(R.id.tv_Title)
        TextView tv_Title;

        public BarHolder(View itemView) {
            super(itemView);
        }
    }
}
