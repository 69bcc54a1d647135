/*
 * Lists InviteHelperModel entries, each shown as one line combining id and title, plus a
 * description. It gives the base adapter the item_invite_helper layout and a holder factory.
 * initView fills each row from mList by position. No data or listener setup is done, so rows are
 * display-only.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Model.InviteHelperModel;
import com.obnonix.app.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

/**
 * 邀请说明适配器
 */
public class InviteHelperAdapter extends BaseAdapter_Recycler {

    private List<InviteHelperModel> mList;

    public InviteHelperAdapter(Activity activity, Context context, List list) {
        super(activity, context, list);
        // Keeps the constructor's list as a typed reference. The raw List parameter means elements
        // are only checked when read as InviteHelperModel in initView.
        this.mList = list;
    }
    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new InviteHelperHolder(view);
    }
    @Override
    protected int setLayout() {
        return R.layout.item_invite_helper;
    }

    @Override
    protected void initView(Object holder, int position, Object data) {
        InviteHelperAdapter.InviteHelperHolder inviteHelperHolder = (InviteHelperAdapter.InviteHelperHolder) holder;
        InviteHelperModel model = mList.get(position);
        // Joins id and title with a dot and no space, e.g. id 2 and title "Rules" give "2.Rules".
        inviteHelperHolder.tv_title.setText(model.getInviteHelperId()+"." + model.getInviteHelperTitle());
        inviteHelperHolder.tv_description.setText(model.getInviteHelperValue());
    }

    @Override
    protected void initData(Object holder, int position, Object data) {

    }

    @Override
    protected void initListener(Object holder, int position, Object data) {

    }
    /**
     * Row holder whose two TextView fields are assigned by
     * InviteHelperAdapter$InviteHelperHolder_ViewBinding.
     */
    class InviteHelperHolder extends BaseAdapter_Recycler.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_description)
        TextView tv_description;

        public InviteHelperHolder(View itemView) {
            super(itemView);
        }
    }
}
