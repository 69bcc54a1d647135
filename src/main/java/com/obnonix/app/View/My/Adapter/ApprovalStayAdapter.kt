/*
 * Shows a list of ApprovalStayData records for members waiting for approval, with avatar, user
 * name, phone, WeChat id and application time, plus agree and copy buttons on each row.
 * RecyclerView inflates rows through onCreateViewHolder and fills them in onBindViewHolder. Taps
 * on agree or copy, and long presses on phone or WeChat, all go to the one listener set through
 * setOnItemClickListener, with a ViewName naming the control and the row position. The adapter
 * changes no data of its own, so approving, copying and refreshing the list are left to the
 * listener.
 */
package com.obnonix.app.View.My.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obnonix.app.Model.ApprovalStayData
import com.obnonix.app.R
import com.obnonix.app.Widget.CircleImageView
import com.bumptech.glide.Glide

/*
我的成员 待通过适配器
 */
class ApprovalStayAdapter(private val mData: List<ApprovalStayData>, private val content: Context) : RecyclerView.Adapter<ApprovalStayAdapter.ViewHolder>(){
    /**
     * Only one listener is held, and each new one replaces the last. While this is null, every tap
     * and long press is ignored.
     */
    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: CircleImageView = view.findViewById<View>(R.id.cv_approval_stay_roster_icon) as CircleImageView
        //用户名
        var username: TextView = view.findViewById<View>(R.id.tv_approval_stay_roster_username) as TextView
        //电话号码
        var phone: TextView = view.findViewById<View>(R.id.tv_approval_stay_roster_phone_text) as TextView
        //微信号
        var wx: TextView = view.findViewById<View>(R.id.iv_approval_stay_roster_wx_text) as TextView
        //申请时间
        var applytime: TextView = view.findViewById<View>(R.id.iv_approval_stay_roster_time) as TextView
        //批准
        var apply: TextView = view.findViewById<View>(R.id.tv_approval_stay_roster_agree) as TextView
        //复制
        var copy: TextView = view.findViewById<View>(R.id.tv_approval_stay_roster_copy) as TextView
    }
    interface OnRecyclerViewItemClickListener {
        fun onClick(view: View, viewName: ApprovalStayAdapter.ViewName, position: Int)
    }

    /**
     * Agree and Copy are sent for plain taps, while Phone and WX are sent for long presses.
     */
    enum class ViewName {
        Agree,//同意
        Copy,//复制
        Phone, //电话
        WX//微信
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_approval_stay_roster, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mData.size

    // 设置数据
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model=mData[position]
        //头像
        Glide.with(content).load(model.icon).into(holder.icon)
        //用户名
        holder.username.text=model.username
        //电话号码
        holder.phone.text=model.phone
        //微信号
        holder.wx.text=model.wx
        //申请时间
        holder.applytime.text="申请时间："+model.Applytime
        //同意
        holder.apply.setOnClickListener {
            // The adapter only reports the approval and does not take the row out of mData itself.
            mOnItemClickListener?.onClick(holder.apply, ViewName.Agree, position)
        }
        //复制
        holder.copy.setOnClickListener {
            mOnItemClickListener?.onClick(holder.copy, ViewName.Copy, position)
        }
        //电话号码长按
        holder.phone.setOnLongClickListener {
            mOnItemClickListener?.onClick(holder.phone, ViewName.Phone, position)
            // Returning false leaves the long press unconsumed, so any other long-click handling
            // on the view can still run.
            false
        }
        //微信号长按
        holder.wx.setOnLongClickListener {
            mOnItemClickListener?.onClick(holder.wx, ViewName.WX, position)
            false
        }
    }

    /**
     * 设置回调监听
     */
    fun setOnItemClickListener(listener: ApprovalStayAdapter.OnRecyclerViewItemClickListener) {
        this.mOnItemClickListener = listener
    }
}
