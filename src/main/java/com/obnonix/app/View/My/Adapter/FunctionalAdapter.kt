/*
 * Shows a grid of function entries, each with a name and an icon that Glide loads from
 * androidIcon. A tap first checks NewUserData.loginState. If the user is logged out, the tap
 * always opens the login screen. If the user is logged in, the handler branches on data.id and
 * starts one screen, passing url to some of them. Only id 9 goes to the outside listener, so the
 * host screen handles that one entry itself. onAttachedToRecyclerView sets a span lookup that
 * gives each entry one column when the list uses a GridLayoutManager.
 */
package com.obnonix.app.View.My.Adapter

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.FunctionalModel
import com.obnonix.app.R
import com.obnonix.app.View.My.ApplyAmbassador.ApplyAmbassadorActivity
import com.obnonix.app.View.My.Approval.ApprovalActivity
import com.obnonix.app.View.My.CollectionActivity
import com.obnonix.app.View.My.DownloadActivity
import com.obnonix.app.View.My.Fans.FansActivity
import com.obnonix.app.View.My.Feedback.FeedbackActivity
import com.obnonix.app.View.My.HistoryActivity
import com.obnonix.app.View.My.LoginNew.LoginNewActivity
import com.obnonix.app.View.My.Moments.MomentsActivity
import com.obnonix.app.View.My.NewInvite.NewInviteActivity
import com.obnonix.app.View.My.NewUserInfo.NewAddressManageActivity
import com.obnonix.app.View.My.OpenVip.OpenVipActivity
import com.obnonix.app.View.My.Rank.RankActivity
import com.obnonix.app.View.My.Stationmaster.StationmasterApplyActivity
import com.obnonix.app.View.My.VipManage.VipManageActivity
import com.bumptech.glide.Glide

class FunctionalAdapter(private val mData: List<FunctionalModel>, private var content: Context): RecyclerView.Adapter<FunctionalAdapter.ViewHolder>() {

    /**
     * Optional, unlike the other adapters' listeners. Only the id 9 branch reads it, and that
     * branch checks for null first, so leaving it unset just makes id 9 taps do nothing.
     */
    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null

    /**
     * 设置点击回调
     */
    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener) {
        this.mOnItemClickListener = listener
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var background: ConstraintLayout = view.findViewById<View>(R.id.v_functional_background) as ConstraintLayout
        var name: TextView = view.findViewById<View>(R.id.iv_functional_text) as TextView
        var icon: ImageView = view.findViewById<View>(R.id.iv_functional_icon) as ImageView
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_functional,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mData[position]

        // Glide loads the icon for the lifetime of content, so the request is tied to whatever
        // Context the adapter was built with.
        Glide.with(content).load(data.androidIcon).into(holder.icon)


        holder.name.text = data.name

        // The click handler is replaced on every bind and keeps this row's data. Its branch is
        // therefore chosen from the entry the holder shows now, not from an entry it showed
        // earlier.
        holder.background.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                // The login state is read when the tap happens, not at bind time. A login or
                // logout elsewhere therefore changes the result without a rebind.
                if (NewUserData.loginState){
                    // Each target is started with FLAG_ACTIVITY_NEW_TASK, which Android needs when
                    // startActivity is called on a Context that is not an Activity. An id with no
                    // branch here, for example 1, 7 or 11, makes a logged-in tap do nothing.
                    if (data.id == 2){
                        var intent = Intent(content, CollectionActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        content.startActivity(intent)
                    }else if (data.id == 3){
                        var intent = Intent(content, DownloadActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        content.startActivity(intent)
                    }else if (data.id == 4){
                        var intent = Intent(content, HistoryActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        content.startActivity(intent)
                    }else if (data.id == 5){
                        var intent = Intent(content, FeedbackActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        content.startActivity(intent)
                    }else if (data.id == 6){
                        var intent = Intent(content, StationmasterApplyActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Ids 6, 10, 13, 15, 16, 20 and 21 pass the entry's url under the key
                        // "url". The other targets get no extras.
                        intent.putExtra("url",data.url)
                        content.startActivity(intent)

                    }else if (data.id == 8){
                        var intent = Intent(content, ApplyAmbassadorActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        content.startActivity(intent)

                    }else if (data.id == 9){
                        //交给外部点击回调处理
                        if (mOnItemClickListener != null){
                            // Id 9 starts no screen here. It reports the whole row view,
                            // BACKGROUND and the bound position to the host.
                            mOnItemClickListener!!.onClick(holder.itemView,ViewName.BACKGROUND,position)
                        }
                    }else if (data.id == 10){
                        //开通VIP
                        var intent = Intent(content, OpenVipActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("url",data.url)
                        content.startActivity(intent)
                    }else if(data.id == 12){
                        //审批流程
                        val intent = Intent(content, ApprovalActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        content.startActivity(intent)
                    }else if (data.id == 13){
                        //会员管理
                        val intent = Intent(content, VipManageActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("url",data.url)
                        content.startActivity(intent)
                    }else if (data.id == 14){
                        //我的动态
                        val intent = Intent(content, MomentsActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        content.startActivity(intent)
                    }else if (data.id == 15){
                        //我的等级
                        val intent = Intent(content, RankActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("url",data.url)
                        content.startActivity(intent)
                    } else if (data.id == 16){
                        //我的粉丝
                        val intent = Intent(content, FansActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("url",data.url)
                        content.startActivity(intent)
                    } else if (data.id == 17){
                        //我的团队
                        val intent = Intent(content, NewInviteActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        content.startActivity(intent)
                    } else if (data.id == 18){
                        //申请成为团队长
                        val intent = Intent(content, StationmasterApplyActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        content.startActivity(intent)
                    }else if (data.id == 19){
                        // Id 19 opens the same screen as id 17, with no extras.
                        val intent = Intent(content, NewInviteActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        content.startActivity(intent)
                    }else if (data.id == 20){
                        //我的收货地址
                        val intent = Intent(content, NewAddressManageActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("url",data.url)
                        content.startActivity(intent)
                    } else if (data.id == 21){
                        // Id 21 opens the same screen as id 16 and passes url the same way.
                        val intent = Intent(content, FansActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("url",data.url)
                        content.startActivity(intent)
                    }
                }else{
                    // Any tap while logged out ends here, whatever the id, including id 9. A
                    // logged-out tap never reaches the outside listener.
                    val intent = Intent(content, LoginNewActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    content.startActivity(intent)
                }
            }
        })

    }

    /**
     * 网格布局下每个条目只占一格
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Forces every position to span one column. For example, with a span count of 4, entries
        // fill rows four at a time and no entry stretches. Any other layout manager is left
        // unchanged.
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
        }
    }




    /**
     * Called only for the id 9 entry, with the tapped row view, ViewName.BACKGROUND and the
     * adapter position.
     */
    interface OnRecyclerViewItemClickListener {
        fun onClick(view: View,viewName:ViewName,position: Int)
    }

    enum class ViewName{
        BACKGROUND
    }
}
