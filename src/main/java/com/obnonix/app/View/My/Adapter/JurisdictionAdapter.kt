/*
 * Binds a list of JurisdictionModel entries to grid cells that show an icon, a name and a count
 * badge, and turns a tap on a cell into a screen launch chosen by the entry's id. Login state is
 * read at tap time, so a logged-out user is always sent to the login screen whatever the cell.
 * Entries with id 9 open nothing themselves and go to the single listener registered through
 * setOnItemClickListener. When the RecyclerView uses a GridLayoutManager, every cell is given one
 * span.
 */
package com.obnonix.app.View.My.Adapter

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.JurisdictionModel
import com.obnonix.app.Net.NewCommonNet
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

/**
 *  功能权限适配器
 **/

class JurisdictionAdapter(private var mData: List<JurisdictionModel>, private var content: Context): RecyclerView.Adapter<JurisdictionAdapter.ViewHolder>() {

    /**
     * Looks up the four views once per inflated cell; each cast throws if item_my_functional lacks
     * that id or the view is another type.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var background = view.findViewById<View>(R.id.v_functional_background) as ConstraintLayout
        var name = view.findViewById<View>(R.id.iv_functional_text) as TextView
        var icon = view.findViewById<View>(R.id.iv_functional_icon) as ImageView
        var number = view.findViewById<View>(R.id.tv_functional_number) as TextView
    }

    //声明内部接口
    interface OnRecyclerViewItemClickListener {
        /**
         * viewName says which part of the cell was tapped; BACKGROUND is the only value, and
         * position is the adapter position captured at bind time.
         */
        fun onClick(view: View, viewName: ViewName, position: Int)
    }

    //定义枚举类型常量
    enum class ViewName {
        BACKGROUND,
    }

    //声明自定义的监听
    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent lets the layout params from the XML apply, while false leaves adding the
        // view to the RecyclerView.
        return ViewHolder(LayoutInflater.from(parent.context).inflate((R.layout.item_my_functional), parent, false))
    }

    override fun getItemCount(): Int {
        // The count is the size of the list given to the constructor; nothing in this class
        // replaces that list.
        return  mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mData[position]
        // Glide loads androidIcon into the icon view asynchronously, tied to the lifecycle of the
        // stored Context.
        Glide.with(content).load(data.androidIcon).into(holder.icon)
        holder.name.text = data.name
        // Only a positive count makes the badge visible and sets its text. A count of zero or less
        // hides the badge.
        if (data.number > 0) {
            holder.number.visibility = View.VISIBLE
            holder.number.text = data.number.toString()
        } else {
            holder.number.visibility = View.GONE
        }
        // A new click listener replaces the old one on every bind, so a recycled holder always
        // acts on the entry it currently shows.
        holder.background.setOnClickListener {
            // Checked when tapped rather than when bound, so logging in or out takes effect
            // without rebinding.
            if (NewUserData.loginState) {
                // Ids are matched in turn; a logged-in tap on an id with no branch, such as 1 or
                // 7, does nothing.
                if (data.id == 2) {
                    val i = Intent(content, CollectionActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an
                    // Activity, where Android otherwise throws; every launch here sets it.
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    content.startActivity(i)
                } else if (data.id == 3) {
                    val i = Intent(content, DownloadActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    content.startActivity(i)
                } else if (data.id == 4) {
                    val i = Intent(content, HistoryActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    content.startActivity(i)
                } else if (data.id == 5) {
                    val i = Intent(content, FeedbackActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    content.startActivity(i)
                } else if (data.id == 6) {
                    val i = Intent(content, StationmasterApplyActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    // The entry's url goes to the next screen under the key "url"; only some
                    // branches pass it.
                    i.putExtra("url", data.url)
                    content.startActivity(i)
                } else if (data.id  == 8) {
                    val i = Intent(content, ApplyAmbassadorActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    i.putExtra("url", data.url)
                    content.startActivity(i)
                } else if (data.id == 9) {
                    // With no listener registered, the safe call skips it and the tap has no
                    // effect.
                    mOnItemClickListener?.onClick(holder.itemView, ViewName.BACKGROUND, position)
                } else if (data.id == 10) {
                    val i = Intent(content, OpenVipActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    i.putExtra("url", data.url)
                    content.startActivity(i)
                } else if (data.id == 12) {
                    val i = Intent(content, ApprovalActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    content.startActivity(i)
                } else if (data.id == 13) {
                    val i = Intent(content, VipManageActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    i.putExtra("url", data.url)
                    content.startActivity(i)
                } else if (data.id == 14) {
                    val i = Intent(content, MomentsActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    content.startActivity(i)
                } else if (data.id == 15) {
                    val i = Intent(content, RankActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    i.putExtra("url", data.url)
                    content.startActivity(i)
                } else if (data.id == 16) {        //我的铁粉
                    val i = Intent(content, FansActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    i.putExtra("url", data.url)
                    // Only id 16 calls FansPage before opening FansActivity; id 21 opens the same
                    // screen without that call.
                    NewCommonNet.FansPage()
                    content.startActivity(i)
                } else if (data.id == 17) {        //我的邀请
                    val i = Intent(content, NewInviteActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    content.startActivity(i)
                } else if (data.id == 18) {        //入驻申请
                    // Opens the same screen as id 6 but passes no "url" extra.
                    val i = Intent(content, StationmasterApplyActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    content.startActivity(i)
                } else if (data.id == 20) {        //地址管理
                    val i = Intent(content, NewAddressManageActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    i.putExtra("url", data.url)
                    content.startActivity(i)
                } else if (data.id == 21) {
                    val i = Intent(content, FansActivity::class.java)
                    i.flags = FLAG_ACTIVITY_NEW_TASK
                    i.putExtra("url", data.url)
                    content.startActivity(i)
                }
            } else {
                //如果用户没有登录  进入登录页面
                val i = Intent(content, LoginNewActivity::class.java)
                // The login screen is opened with the same flag, for the same reason as the other
                // launches.
                i.flags = FLAG_ACTIVITY_NEW_TASK
                content.startActivity(i)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        //设置管理器
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Returning 1 for every position gives each cell one span, so a grid with spanCount 4
            // shows four cells per row; another layout manager, or none, is left unchanged.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
        }
    }

    ////提供set方法
    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener) {
        // Only one listener is kept, so a later call replaces the earlier one.
        this.mOnItemClickListener = listener
    }
}
