/*
 * Lists users with name, avatar, identity text and time, plus an identity icon chosen from agent
 * level and VIP flags. setLayout and setViewHolder supply the row layout and holder to the base
 * adapter, and initData passes each item to MonthlyHolder.bindData, which casts it to MonthlyModel
 * and fills the row. initView and initListener are left empty, so all row content is set in
 * initData.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.MonthlyModel;
import com.obnonix.app.R;
import com.obnonix.app.Widget.CircleImageView;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class MonthlyAdapter extends BaseAdapter_Recycler {
    /**
     * The list is raw; every element must be a MonthlyModel, or the cast in bindData throws
     * ClassCastException.
     */
    public MonthlyAdapter(Activity activity, Context context, List list) {
        super(activity, context, list);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_monthly_invite_vip;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new MonthlyHolder(itemView);
    }

    @Override
    protected void initView(Object holder, int position, Object data) {
    }

    @Override
    protected void initData(Object holder, int position, Object data) {
        MonthlyHolder monthlyHolder = (MonthlyHolder) holder;
        monthlyHolder.bindData(context, position, data);
    }

    @Override
    protected void initListener(Object holder, int position, Object data) {

    }

    class MonthlyHolder extends BaseAdapter_Recycler.ViewHolder{
        /**
         * Views are looked up once with findViewById in the constructor instead of through binding
         * annotations.
         */
        private CircleImageView cv_monthly_head;
        private TextView tv_monthly_name,tv_monthly_time,tv_monthly_identify;
        private ImageView iv_monthly_identity;

        public MonthlyHolder(@NonNull View itemView) {
            super(itemView);
            cv_monthly_head = itemView.findViewById(R.id.cv_monthly_head);
            tv_monthly_name = itemView.findViewById(R.id.tv_monthly_name);
            tv_monthly_time = itemView.findViewById(R.id.tv_monthly_time);
            // The field spelled tv_monthly_identify is bound to the id tv_monthly_identity.
            tv_monthly_identify = itemView.findViewById(R.id.tv_monthly_identity);
            iv_monthly_identity = itemView.findViewById(R.id.iv_monthly_identity);
        }

        public void bindData(Context context, int position,Object dataObj){
            MonthlyModel model = (MonthlyModel) dataObj;

            tv_monthly_name.setText(model.getUsername());
            GlideUtils.load(context,model.getAvatar(),cv_monthly_head);
            tv_monthly_identify.setText(model.getIdentify());
            tv_monthly_time.setText(model.getTime());
            int agentId = model.getAgentId();
            int isVip = model.getIsVip();
            int isHardFans = model.getIsHardFans();
            // 按代理身份显示对应图标
            switch (agentId){
                case 4:
                case 5:
                    iv_monthly_identity.setImageResource(R.drawable.icon_company);
                    iv_monthly_identity.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    iv_monthly_identity.setImageResource(R.drawable.icon_stationmaster);
                    iv_monthly_identity.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    iv_monthly_identity.setImageResource(R.drawable.icon_ambassador);
                    iv_monthly_identity.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // For agent 1: not VIP with isHardFans 0 hides the icon, VIP with 0 shows the
                    // VIP icon, VIP with 1 shows the SVIP icon; isVip other than 1 with isHardFans
                    // 1 matches no branch and changes nothing.
                    if (isVip!=1&&isHardFans==0){
                        iv_monthly_identity.setVisibility(View.GONE);
                    }else if (isVip==1&&isHardFans==0){
                        iv_monthly_identity.setImageResource(R.drawable.icon_vip);
                        iv_monthly_identity.setVisibility(View.VISIBLE);
                    }else if (isVip==1&&isHardFans==1){
                        iv_monthly_identity.setImageResource(R.drawable.icon_svip);
                        iv_monthly_identity.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }
}
