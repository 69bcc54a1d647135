/*
 * Builds the invite screen on DPFragment's hooks: the user's code with a copy button, a
 * horizontally snapping list of poster templates, and a button that turns the chosen template into
 * a shareable poster. initLoadData fetches the templates into mData, which backs
 * invitePhotoAdapter, and then refreshes the adapter. A tap in the adapter stores its position in
 * select. The poster button sends the template id of mData[select] to NewCommonNet.InviteImage and
 * opens the OnekeyShare panel with the returned image, and dpDialog covers the wait in between.
 */
package com.obnonix.app.View.My.NewInvite

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obnonix.app.Model.DP.DPFragment
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.ImageListModel
import com.obnonix.app.Model.SQL.InvitePhotoModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.View.My.Adapter.InvitePhotoAdapter
import com.obnonix.app.Widget.DPDialog
import com.bumptech.glide.Glide
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_invite_new.view.*
import kotlinx.android.synthetic.main.item_invite_photo.view.*

import cn.sharesdk.onekeyshare.OnekeyShare

class InviteNewFragment : DPFragment() {
    private lateinit var dpDialog : DPDialog
    private lateinit var invitePhotoAdapter : InvitePhotoAdapter
    private lateinit var viewPager : ViewAdapter
    internal val mData = ArrayList<InvitePhotoModel>()
    /**
     * Index into mData of the last tapped template; it starts at 0, so the first template is used
     * when nothing was tapped.
     */
    var select : Int = 0

    /**
     * 初始化数据
     */
    override fun initData() {
        dpDialog = DPDialog(activity)
        //淘口令
        view.cv_invite_new_copy_number.text = NewUserData.py

        // The WeChat block is shown only while wxid is the empty string; any other value hides it.
        if (NewUserData.wxid == ""){
            view.cl_invite_new_wx.visibility = View.VISIBLE
        }else{
            view.cl_invite_new_wx.visibility = View.GONE
        }
    }

    /**
     * 初始化组件
     */
    override fun initView() {
        // initListen registers the click listener on this adapter, so initView must run before
        // initListen or the lateinit access throws.
        invitePhotoAdapter = InvitePhotoAdapter(mData,activity!!.applicationContext)

        val manager = LinearLayoutManager(context)
        manager.orientation =  LinearLayoutManager.HORIZONTAL //设置为横向滑动
        view.rv_invite_new_photo.layoutManager = manager


        view.rv_invite_new_photo.adapter = invitePhotoAdapter
        val helper = PagerSnapHelper()
        // With PagerSnapHelper each fling settles on a single item, so the horizontal list behaves
        // like a pager.
        helper.attachToRecyclerView(view.rv_invite_new_photo)

        view.sl_invite_new_photo.attachToRecyclerView(view.rv_invite_new_photo, helper)
        // 注册 data observer，使指示器随数据变化更新
        invitePhotoAdapter.registerAdapterDataObserver(view.sl_invite_new_photo.adapterDataObserver)
    }

    /**
     * 初始化网络数据
     */
    override fun initLoadData() {
        // Each module in the response becomes one InvitePhotoModel in the same order, built from
        // its show URL, template URL, type and id; entries are appended without clearing mData,
        // and a null module makes the !! throw NullPointerException.
        NewCommonNet.ImageList(context,object : NewCommonNet.OnImageListCallBack{
            override fun onSuccess(code: Int, msg: String?) {
                val model = Gson().fromJson(msg,ImageListModel::class.java)
                for (index in 0 until model.data.modules.size){
                    val info = InvitePhotoModel(
                        model.data.modules[index]!!.imgShowTemplateUrl,
                        model.data.modules[index]!!.imgTemplateUrl,
                        model.data.modules[index]!!.imgTemplateType,
                        model.data.modules[index]!!.imgTemplateId
                    )
                    mData.add(info)
                }
                invitePhotoAdapter.notifyDataSetChanged()
            }

            override fun onFail(code: Int, msg: String?) {

            }

            override fun onLogin(code: Int, msg: String?) {

            }
        })
    }

    /**
     * 初始化监听
     */
    override fun initListen() {
        view.bt_invite_new_copy.setOnClickListener {
            //复制淘口令
            DPUtils.copyToClipboard(context,NewUserData.py)
        }

        invitePhotoAdapter.setOnItemClickListener(object : InvitePhotoAdapter.OnRecyclerViewItemClickListener{
            override fun onClick(view: View, viewName: InvitePhotoAdapter.ViewName, position: Int) {
                select = position
            }
        })

        view.v_invite_new_return.setOnClickListener {
            activity!!.finish()
        }
        view.bt_invite_new_photo.setOnClickListener {
            // Nothing happens while mData is empty, for example when the template list failed or
            // hasn't loaded.
            if (mData.isEmpty()) return@setOnClickListener
            dpDialog.setText("正在生成专属海报，请稍等")
            dpDialog.show()
            // The template id is sent as a string; the dialog stays up until one of the three
            // callbacks below dismisses it.
            NewCommonNet.InviteImage(mData[select].imgTemplateId.toString(),object : NewCommonNet.OnInviteImageCallBack{
                override fun onLogout(code: Int, msg: String?) {
                    dpDialog.dismiss()
                }

                override fun onFail(code: Int, msg: String?) {
                    dpDialog.dismiss()
                }

                override fun onSuccess(status: Int, msg: String) {
                    dpDialog.dismiss()
                    val oks = OnekeyShare()
                    //关闭sso授权
                    oks.disableSSOWhenAuthorize()
                    // msg is treated as a base64 image, and DPUtils.saveImagebase64 turns it into
                    // the value passed to setImageData for the share panel.
                    oks.setImageData(DPUtils.saveImagebase64(msg))
                    // 启动分享GUI
                    oks.show(context);
                }
            })
        }
        view.iv_invite_new_wx_write.setOnClickListener {
            // The host must be a NewInviteActivity, or this cast throws ClassCastException.
            val activity = activity as NewInviteActivity
            activity.InviteChatWindow()
        }
    }

    /**
     * 设置layout
     */
    override fun setLayout(): Int {
        return R.layout.fragment_invite_new
    }


    /**
     * PagerAdapter over a list of InvitePhotoModel: each page inflates item_invite_photo, loads
     * showphotourl with Glide and, on tap, reports its position to the listener and shows the red
     * choice mark.
     */
    class ViewAdapter(var context: Context, var list: ArrayList<InvitePhotoModel>) : PagerAdapter() {
        //当前选中
        var select = 0
            private set

        override fun getCount(): Int {
            return list.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // matches each page to its key.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val view = LayoutInflater.from(context).inflate(R.layout.item_invite_photo, container, false)

            Glide.with(context).load(list[position].showphotourl).into(view.iv_new_invite_phpto)
            view.iv_new_invite_phpto.setOnClickListener {
                // The listener must be set before any tap, since the !! throws
                // NullPointerException while it is null.
                mOnItemClickListener!!.onClick(position)
                // Only the tapped page gets the mark; marks on other pages are not cleared here.
                view.iv_new_invite_phpto_choice.setImageResource(R.drawable.ic_ab_choice_red_new)
            }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        interface OnItemClickListener {
            fun onClick(position: Int)
        }
        private var mOnItemClickListener: OnItemClickListener? = null
        fun setOnItemClickListener(listener: OnItemClickListener) {
            mOnItemClickListener = listener
        }
    }

}
