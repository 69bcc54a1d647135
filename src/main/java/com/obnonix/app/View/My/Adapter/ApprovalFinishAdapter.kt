/*
 * Shows a list of ApprovalStayData records for approved members in a RecyclerView, with avatar,
 * user name, phone, WeChat id, application time and approval time on each row. RecyclerView calls
 * onCreateViewHolder to inflate a row and then onBindViewHolder to fill it from the entry at that
 * position. Long presses on the phone and WeChat fields go to the one listener set through
 * setOnItemClickListener, with a ViewName naming the field and the row position. Until a listener
 * is set, long presses do nothing.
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
我的成员 已通过适配器
 */
class ApprovalFinishAdapter (private val mData: List<ApprovalStayData>, private val content: Context) : RecyclerView.Adapter<ApprovalFinishAdapter.ViewHolder>(){
    /**
     * Only one listener is held: each call to setOnItemClickListener replaces the last, and while
     * this is null the callbacks are skipped.
     */
    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: CircleImageView = view.findViewById<View>(R.id.cv_approval_finish_roster_icon) as CircleImageView
        //用户名
        var username: TextView = view.findViewById<View>(R.id.tv_approval_finish_roster_username) as TextView
        //电话号码
        var phone: TextView = view.findViewById<View>(R.id.tv_approval_finish_roster_phone_text) as TextView
        //微信号
        var wx: TextView = view.findViewById<View>(R.id.iv_approval_finish_roster_wx_text) as TextView
        //申请时间
        var applytime: TextView = view.findViewById<View>(R.id.tv_approval_finish_roster_applytime) as TextView
        //批准时间
        var agreetime: TextView = view.findViewById<View>(R.id.tv_approval_finish_roster_agreetime) as TextView

    }
    interface OnRecyclerViewItemClickListener {
        fun onClick(view: View, viewName: ViewName, position: Int)
    }

    enum class ViewName {
        Phone, //电话
        WX//微信
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_approval_finish_roster, parent, false)
        return ViewHolder(view)
    }

    /**
     * The size is read from mData on every call, so the row count follows the list as it stands at
     * that moment.
     */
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
        //批准时间
        holder.agreetime.text ="审批时间："+model.Agreetime
        //申请时间
        holder.applytime.text ="申请时间："+model.Applytime
        //电话号码长按
        holder.phone.setOnLongClickListener {
            mOnItemClickListener?.onClick(holder.phone, ApprovalFinishAdapter.ViewName.Phone, position)
            // Returning false leaves the long press unconsumed, so any other long-click handling
            // on the view can still run after the callback.
            false
        }
        //微信号长按
        holder.wx.setOnLongClickListener {
            mOnItemClickListener?.onClick(holder.wx, ApprovalFinishAdapter.ViewName.WX, position)
            false
        }
    }
    /**
     * 设置回调监听
     */
    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener) {
        // The listener may be set before or after binding, because each callback reads
        // mOnItemClickListener when the press happens.
        this.mOnItemClickListener = listener
    }
}
