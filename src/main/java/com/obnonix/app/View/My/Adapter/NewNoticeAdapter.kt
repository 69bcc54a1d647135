/*
 * Shows notices in a RecyclerView, one row per NewNoticeModel, with title, introduction, push time
 * and an unread dot. onCreateViewHolder inflates item_notice_new, and ViewHolder looks up the
 * row's views once. onBindViewHolder fills those views and wires the row's click and long-click
 * handlers. A click reports the notice as read over the network and hides the dot. It then routes
 * on notifyType: some types start an activity through the stored Context, others go to the
 * listener given to setOnItemClickListener.
 */
package com.obnonix.app.View.My.Adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obnonix.app.Model.NewNoticeModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.View.Index.BookDetailActivity
import com.obnonix.app.View.My.Approval.ApprovalActivity
import com.obnonix.app.View.My.Fans.FansActivity
import com.obnonix.app.View.My.MyProfit.MyProfitActivity
import com.obnonix.app.View.My.NewInvite.NewInviteActivity
import com.obnonix.app.View.My.NewUserInfo.NewAddressManageActivity
import com.obnonix.app.View.My.OpenVip.OpenVipActivity
import com.obnonix.app.Widget.CircleImageView

class NewNoticeAdapter : RecyclerView.Adapter<NewNoticeAdapter.ViewHolder> {

    /**
     * Held as passed in. Rows are read by position on each bind, and again inside click handlers
     * for notifyUrl.
     */
    private var mData: List<NewNoticeModel>
    /**
     * Used for every startActivity call in the click handler. It may not be an Activity, so each
     * intent carries FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from
     * a non-Activity context.
     */
    private var content: Context
    /**
     * Null until setOnItemClickListener is called. While it is null, clicks on delegated types and
     * all long clicks do nothing beyond the shared read handling.
     */
    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null

    constructor(mData: List<NewNoticeModel>, content: Context) {
        this.mData = mData
        this.content = content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewNoticeAdapter.ViewHolder {
        var view: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_new, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: NewNoticeAdapter.ViewHolder, position: Int) {
        val data = mData.get(position)
        holder.title.setText(data.notifyTitle)
        holder.text.setText(data.notifyIntroduction)
        holder.time.setText(data.notifyPushTime)
        // Both branches set visibility because a recycled holder keeps the dot state of whatever
        // row it showed last.
        if (data.isReadStatus) {
            holder.read.visibility = View.GONE
        } else {
            holder.read.visibility = View.VISIBLE
        }
        // The listener is replaced on every bind, and its closure captures this bind's data and
        // position.
        holder.background.setOnClickListener {
            // The request's outcome is ignored because all three callbacks are empty. The dot is
            // hidden and navigation proceeds whether the update succeeds, fails or reports a
            // logout.
            NewCommonNet.UpdateReadStatusById(data.readId, object : NewCommonNet.OnUpdateReadStatusByIdCallBack {
                override fun onSuccess(status: Int, msg: String?) {
                }

                override fun onFail(code: Int, msg: String?) {
                }

                override fun onLogout(code: Int, msg: String?) {
                }
            })
            // Hides the dot at once without waiting for the request. For type 7, and for any type
            // with no branch below (such as 18 or values above 21), this and the read request are
            // all a click does.
            if (!data.isReadStatus) {
                holder.read.visibility = View.GONE
            }
            // Each notification type either opens its screen or is passed on to the item click listener
            if (data.notifyType == 0)
            {
                // Types 0, 2, 4, 10, 11, 15 and 17 hand the row view and the bind-time position to
                // the listener.
                if (mOnItemClickListener != null) mOnItemClickListener?.onClick(holder.background, position)
            } else if (data.notifyType == 1) //	1.跳转书籍详情通知
            {
                val intent = Intent(content, BookDetailActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The course that the notice points to, as the book id under the key "id".
                intent.putExtra("id", data.notifyContentId)
                content.startActivity(intent)
            } else if (data.notifyType == 2)
            {
                if (mOnItemClickListener != null) mOnItemClickListener?.onClick(holder.background, position)
            } else if (data.notifyType == 3)
            {
                val intent = Intent(content, MyProfitActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Types 3, 6, 8, 9, 14, 19, 20 and 21 pass notifyUrl under the key "url". They
                // read it again from mData by position rather than from data.
                intent.putExtra("url", mData.get(position).notifyUrl)
                content.startActivity(intent)
            } else if (data.notifyType == 4)
            {
                if (mOnItemClickListener != null) mOnItemClickListener?.onClick(holder.background, position)
            } else if (data.notifyType == 5) //	5.跳转审批页面
            {
                val intent = Intent(content, ApprovalActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                content.startActivity(intent)
            } else if (data.notifyType == 6)
            {
                val intent = Intent(content, FansActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("url", mData.get(position).notifyUrl)
                content.startActivity(intent)
            } else if (data.notifyType == 7)
            {

            } else if (data.notifyType == 8)
            {
                // Types 8, 9, 19 and 20 all open the address manager with the notice's url.
                val intent = Intent(content, NewAddressManageActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("url", mData.get(position).notifyUrl)
                content.startActivity(intent)
            } else if (data.notifyType == 9)
            {
                val intent = Intent(content, NewAddressManageActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("url", mData.get(position).notifyUrl)
                content.startActivity(intent)
            } else if (data.notifyType == 10)
            {
                if (mOnItemClickListener != null) mOnItemClickListener?.onClick(holder.background, position)
            } else if (data.notifyType == 11)
            {
                if (mOnItemClickListener != null) mOnItemClickListener?.onClick(holder.background, position)
            } else if (data.notifyType == 12) //12.好友邀请页
            {
                // Types 12 and 16 both open the invite screen with no extras.
                val intent = Intent(content, NewInviteActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                content.startActivity(intent)
            } else if (data.notifyType == 13)
            {
                // Opens the same fans screen as types 6 and 21, but with the extra fansChange =
                // "1" in place of a url.
                val intent = Intent(content, FansActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("fansChange", "1")
                content.startActivity(intent)
            } else if (data.notifyType == 14) //14.开通VIP
            {
                val intent = Intent(content, OpenVipActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("url", mData.get(position).notifyUrl)
                content.startActivity(intent)
            } else if (data.notifyType == 15)
            {
                if (mOnItemClickListener != null) mOnItemClickListener?.onClick(holder.background, position)
            } else if (data.notifyType == 16)
            {
                val intent = Intent(content, NewInviteActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                content.startActivity(intent)
            } else if (data.notifyType == 17)
            {
                if (mOnItemClickListener != null) mOnItemClickListener?.onClick(holder.background, position)
            } else if (data.notifyType == 19)
            {
                val intent = Intent(content, NewAddressManageActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("url", mData.get(position).notifyUrl)
                content.startActivity(intent)
            } else if (data.notifyType == 20)
            {
                val intent = Intent(content, NewAddressManageActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("url", mData.get(position).notifyUrl)
                content.startActivity(intent)
            } else if (data.notifyType == 21)
            {
                val intent = Intent(content, FansActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("url", mData.get(position).notifyUrl)
                content.startActivity(intent)
            }
        }
        holder.background.setOnLongClickListener {
            // Returning true consumes the long press, so the click handler does not also run. This
            // holds even when no listener is set.
            if (mOnItemClickListener != null) mOnItemClickListener?.onLongClick(holder.background, position)
            true
        }
    }

    /**
     * Can be called at any time, since handlers read the field when a click happens and not when
     * the row is bound.
     */
    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * onClick is reached only for the delegated notice types, while onLongClick is reached for a
     * long press on any row.
     */
    interface OnRecyclerViewItemClickListener {
        fun onClick(view: View, position: Int)

        fun onLongClick(view: View, position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var head: CircleImageView
        var read: View
        var background: View
        var title: TextView
        var text: TextView
        var time: TextView

        /**
         * Each lookup is cast to a non-null type. A layout that lacks one of these ids, or holds a
         * view of another class under it, throws when the holder is created.
         */
        init {
            head = view.findViewById(R.id.cv_item_notice_head) as CircleImageView
            read = view.findViewById(R.id.v_item_notice_read) as View
            background = view.findViewById(R.id.v_item_notice_background) as View
            title = view.findViewById(R.id.tv_item_notice_title) as TextView
            text = view.findViewById(R.id.tv_item_notice_text) as TextView
            time = view.findViewById(R.id.tv_item_notice_time) as TextView
        }
    }
}
