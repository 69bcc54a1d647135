/*
 * Shows invitations grouped by date, or a single empty-state row with an invite button when there
 * are none. Each group row shows its date and invitee count and hosts a nested list, built from
 * the inner MyAdapter over that group's invitees, that the header toggles open and closed while an
 * arrow flips. getItemCount and getItemViewType apply the same null-or-empty test to mList, so the
 * lone row reported for no data is always given the empty view type. Taps on the empty-state
 * button go to the OnEmptyClickListener passed in by the caller.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.InviteListModel;
import com.obnonix.app.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;
import leo.work.support.Support.RecyclerSupport;

public class InviteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private Context context;
    /**
     * Held by reference; both null and an empty list produce the one empty-state row.
     */
    private List<InviteListModel.Content> mList;

    private OnEmptyClickListener onEmptyClickListener;

    public InviteListAdapter(Activity activity, Context context, List<InviteListModel.Content> mList, OnEmptyClickListener onEmptyClickListener) {
        this.activity = activity;
        this.context = context;
        this.mList = mList;
        this.onEmptyClickListener = onEmptyClickListener;
    }

    /**
     * Returned by getItemViewType and checked in onCreateViewHolder to choose between the empty
     * layout and the group layout.
     */
    public static final int VIEW_TYPE_EMPTY = 0;

    public static final int VIEW_TYPE_ITEM = 1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView; any type
        // other than VIEW_TYPE_EMPTY gets a group row.
        if (viewType == VIEW_TYPE_EMPTY) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_custom_empty, viewGroup, false);
            return new InviteListEmptyHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invite_list, viewGroup, false) ;
            return new InviteListHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // Dispatches on the holder's class rather than the view type; both tests give the same
        // answer because each type creates exactly one holder class.
        if (viewHolder instanceof InviteListHolder) {
            final InviteListHolder inviteListHolder = (InviteListHolder) viewHolder;

            inviteListHolder.tv_date.setText(mList.get(i).getDate());
            // Holders are reused, so each bind resets the row to expanded with the arrow at 0
            // degrees; otherwise a row collapsed at another position would appear collapsed here.
            inviteListHolder.mRecyclerView.setVisibility(View.VISIBLE);
            inviteListHolder.iv_arrow.setRotation(0);
            final List<InviteListModel.InviteListData> data = mList.get(i).getData();
            // The count is the size of this group's invitee list, formatted into the
            // invite_list_count resource; a group with 3 invitees passes 3.
            inviteListHolder.tv_invite_count.setText(String.format(activity.getString(R.string.invite_list_count), data.size()));

            inviteListHolder.RL_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between VISIBLE and GONE; any other visibility, such as INVISIBLE,
                    // falls through the switch and changes nothing.
                    int visibility = inviteListHolder.mRecyclerView.getVisibility();
                    switch (visibility) {
                        case View.VISIBLE:
                            inviteListHolder.mRecyclerView.setVisibility(View.GONE);
                            // Pivot is set to the arrow's centre so the 180 degree rotation flips
                            // it in place; 180 marks collapsed and 0 expanded.
                            inviteListHolder.iv_arrow.setPivotX(inviteListHolder.iv_arrow.getWidth() / 2);
                            inviteListHolder.iv_arrow.setPivotY(inviteListHolder.iv_arrow.getHeight() / 2);
                            inviteListHolder.iv_arrow.setRotation(180);
                            break;
                        case View.GONE:
                            inviteListHolder.mRecyclerView.setVisibility(View.VISIBLE);
                            inviteListHolder.iv_arrow.setPivotX(inviteListHolder.iv_arrow.getWidth() / 2);
                            inviteListHolder.iv_arrow.setPivotY(inviteListHolder.iv_arrow.getHeight() / 2);
                            inviteListHolder.iv_arrow.setRotation(0);
                            break;
                    }
                }
            });

            // A new nested adapter and layout manager are set on every bind, so the nested list
            // always reflects the data at position i.
            MyAdapter adapter = new MyAdapter(activity, context, data);
            RecyclerSupport.setLinearLayoutManager(context, inviteListHolder.mRecyclerView);
            inviteListHolder.mRecyclerView.setAdapter(adapter);

        } else if (viewHolder instanceof InviteListEmptyHolder) {
            InviteListEmptyHolder emptyHolder = (InviteListEmptyHolder) viewHolder;

            // The tip comes from a string resource while the button label is set directly as text.
            emptyHolder.tv_empty_tip.setText(R.string.invite_list_empty);
            emptyHolder.tv_to_listen.setText("去邀请");
            emptyHolder.tv_to_listen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is optional; with null, taps on the button do nothing.
                    if (onEmptyClickListener != null) {
                        onEmptyClickListener.onEmptyClick();
                    }
                    return;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Four groups give 4 rows; an empty or null list gives 1 row, which getItemViewType marks
        // as the empty view.
        int size = 0;
        if (mList!= null) {
            if (mList.size() > 0) {
                size = mList.size();
            } else {
                size = 1;
            }
        } else {
            size = 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {

        //判断是否是空数据类型
        if (mList != null) {
            if (mList.size() > 0) {
                return VIEW_TYPE_ITEM;
            } else {
                return VIEW_TYPE_EMPTY;
            }
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    /**
     * Group row holder; ButterKnife.bind in the constructor fills the annotated fields through the
     * matching binding class.
     */
    class InviteListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.tv_invite_count)
        TextView tv_invite_count;

        @BindView(R.id.RL_top)
        RelativeLayout RL_top;

        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;

        @BindView(R.id.mRecyclerView)
        RecyclerView mRecyclerView;

        public InviteListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class InviteListEmptyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_empty_tip)
        TextView tv_empty_tip;

        @BindView(R.id.tv_to_listen)
        TextView tv_to_listen;

        public InviteListEmptyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Nested adapter listing one date group's invitees; it keeps its own typed reference to the
     * list, which shadows the outer mList inside this class.
     */
    class MyAdapter extends BaseAdapter_Recycler {

        private List<InviteListModel.InviteListData> mList;

        public MyAdapter(Activity activity, Context context, List<InviteListModel.InviteListData> mList) {

            super(activity, context, mList);
            this.mList = mList;
        }

        @Override
        protected int setLayout() {
            return R.layout.item_invite_list_my;
        }

        @Override
        protected RecyclerView.ViewHolder setViewHolder(View itemView) {
            return new MyHolder(itemView);
        }

        @Override
        protected void initView(Object o, int i, Object o2) {
            MyAdapter.MyHolder myHolder = (MyAdapter.MyHolder) o;
            // Reads from the inner list of invitees, not from the outer list of date groups.
            InviteListModel.InviteListData data = mList.get(i);

            GlideUtils.loadAvator(context, data.getAvator(), myHolder.iv_avatar);
            myHolder.tv_name.setText(data.getName());
            myHolder.tv_phone.setText(data.getPhone());
        }

        @Override
        protected void initData(Object o, int i, Object o2) {

        }

        @Override
        protected void initListener(Object o, int i, Object o2) {

        }

        class MyHolder extends ViewHolder {

            @BindView(R.id.iv_avatar)
            ImageView iv_avatar; // 头像

            @BindView(R.id.tv_name)
            TextView tv_name; // 昵称

            @BindView(R.id.tv_phone)
            TextView tv_phone; // 手机号码

            public MyHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Implemented by the caller and invoked when the empty-state button is tapped.
     */
    public interface OnEmptyClickListener {
        public void onEmptyClick();
    }
}
