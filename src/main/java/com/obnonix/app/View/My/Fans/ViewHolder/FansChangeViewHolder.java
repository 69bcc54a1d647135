/*
 * Fills one row of the fan-change list from a FansChangeModel. The row shows the nickname, a
 * membership icon and label chosen from agentId, status and isHardFans, the former superior, and
 * the time of the change. FansChangeViewHolder_ViewBinding sets the widget fields, so they must be
 * bound before bindData runs.
 */
package com.obnonix.app.View.My.Fans.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Model.FansChangeModel;
import com.obnonix.app.R;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class FansChangeViewHolder extends BaseAdapter_Recycler.ViewHolder{

    @BindView(R.id.tv_change_name) TextView tv_change_name;
    @BindView(R.id.iv_change_icon) ImageView iv_change_icon;
    @BindView(R.id.tv_change_grade) TextView tv_change_grade;
    @BindView(R.id.tv_below_name) TextView tv_below_name;
    @BindView(R.id.tv_time) TextView tv_time;

    public FansChangeViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The item must be a FansChangeModel; any other type throws ClassCastException. The context
     * and position parameters are not read.
     */
    public void bindData(Context context, int position, Object item) {
        FansChangeModel fansChangeModel = (FansChangeModel) item;
        tv_change_name.setText(fansChangeModel.getNickname());
        int agentId = fansChangeModel.getAgentId();
        int status =fansChangeModel.getStatus();
        int isHardFans = fansChangeModel.getIsHardFans();
        // The icon and label are cleared first because RecyclerView reuses holders. Any case the
        // switch does not match keeps this hidden icon and empty label instead of a previous
        // row's. That covers an agentId outside 1 to 5, or agentId 1 with status not 1 and
        // isHardFans 1.
        iv_change_icon.setVisibility(View.GONE);
        tv_change_grade.setText("");
        switch (agentId){
            case 1:
                // For agentId 1 the label is non-VIP, VIP or black-card member. For example,
                // status 1 with isHardFans 1 shows icon_svip, while status 2 with isHardFans 1
                // matches no branch.
                if (status != 1 && isHardFans ==0) {
                    iv_change_icon.setVisibility(View.GONE);
                    tv_change_grade.setText("非VIP");
                }else if(status == 1 && isHardFans ==0){
                    iv_change_icon.setVisibility(View.VISIBLE);
                    iv_change_icon.setImageResource(R.drawable.icon_vip);
                    tv_change_grade.setText("VIP");
                }else if (status == 1 && isHardFans ==1){
                    iv_change_icon.setVisibility(View.VISIBLE);
                    iv_change_icon.setImageResource(R.drawable.icon_svip);
                    tv_change_grade.setText("黑牌会员");
                }
                break;
            case 2:
                iv_change_icon.setVisibility(View.VISIBLE);
                iv_change_icon.setImageResource(R.drawable.icon_ambassador);
                tv_change_grade.setText("推广大使");
                break;
            case 3:
                iv_change_icon.setVisibility(View.VISIBLE);
                iv_change_icon.setImageResource(R.drawable.icon_stationmaster);
                tv_change_grade.setText("站长");
                break;
            // Agent ids 4 and 5 share the marketing-company icon and label.
            case 4:
            case 5:
                iv_change_icon.setVisibility(View.VISIBLE);
                iv_change_icon.setImageResource(R.drawable.icon_company);
                tv_change_grade.setText("营销公司");
                break;
        }
        // getEverSuperior is shown inside brackets after a belongs-to caption, and the time
        // follows a change-time caption.
        tv_below_name.setText("所属【"+fansChangeModel.getEverSuperior()+"】");
        tv_time.setText("变迁时间："+fansChangeModel.getTime());

    }
}
