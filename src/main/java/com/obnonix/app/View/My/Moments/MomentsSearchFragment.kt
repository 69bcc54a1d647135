/*
 * Shows paged search results as a scrolling list of moments and lets the user refresh, load more,
 * browse photos, play videos and save pictures before opening another app's launcher activity.
 * initData registers with EventBus and wires up the adapter and pull-to-refresh views, and
 * initListen then attaches the click and refresh callbacks. Every load goes through initAPPFans,
 * which queries with the host activity's search text, currentPage and typeModel.id. It appends
 * each returned entry to mdata as a MomentsData and records the paging state. isLoding and
 * state_refreshLayout, which is 10 for refresh and 11 for load more, tell finishRefreshLayoutState
 * which spinner to stop when a request ends.
 */
package com.obnonix.app.View.My.Moments

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.obnonix.app.Common.PullToRefreshLayoutFooterView
import com.obnonix.app.Common.PullToRefreshLayoutHeadView
import com.obnonix.app.Dao.TypeModel
import com.obnonix.app.Model.DP.DPFragment
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Event.MomentsSearchEvent
import com.obnonix.app.Model.MomentsData
import com.obnonix.app.Model.SQL.AppFansModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.View.My.Adapter.MomentsAdapter
import com.obnonix.app.Widget.DPToast
import com.obnonix.app.Widget.NineGridTestLayout.PhotoBrowseActivity
import com.facebook.fresco.helper.photoview.PhotoX
import com.google.gson.Gson
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout

import leo.work.support.Support.RecyclerSupport

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentsSearchFragment : DPFragment() {

    override fun setLayout(): Int {
        return R.layout.fragment_moments_search
    }

    override fun initData() {
        // Registered here and unregistered in onDestroy, so RefreshView only receives
        // MomentsSearchEvent between those two calls.
        EventBus.getDefault().register(this)
        // The adapter is built on mdata itself, so later changes to mdata only appear after a
        // notifyDataSetChanged call.
        momentsAdapter =
            MomentsAdapter(mdata, activity!!.applicationContext)
        view.findViewById<RecyclerView>(R.id.rv_moments_search_content).layoutManager =
            LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rv_moments_search_content).adapter =
            momentsAdapter
        // A zero change duration removes the cross-fade on changed rows when the whole list is
        // redrawn.
        view.findViewById<RecyclerView>(R.id.rv_moments_search_content).itemAnimator!!.changeDuration =
            0
        RecyclerSupport.setLinearLayoutManager(
            context, view.findViewById(R.id.rv_moments_search_content)
        )

        view.findViewById<PullToRefreshLayout>(R.id.pl_moments_search_content)
            .setHeaderView(PullToRefreshLayoutHeadView(context))
        view.findViewById<PullToRefreshLayout>(R.id.pl_moments_search_content)
            .setFooterView(PullToRefreshLayoutFooterView(context))
    }

    override fun initLoadData() {

    }

    override fun initView() {

    }

    override fun initListen() {
        // momentsAdapter is lateinit, so this needs initData to have run first; otherwise reading
        // it throws UninitializedPropertyAccessException.
        momentsAdapter.setOnItemClickListener(object :
            MomentsAdapter.OnRecyclerViewItemClickListener {
            override fun onClick(
                view: View,
                viewName: MomentsAdapter.ViewName,
                position: Int,
                urlList: List<String>
            ) {
                if (viewName == MomentsAdapter.ViewName.CopyContent_picture) {
                    DPUtils.verifyStoragePermissions(activity)
                    // The share window opens only for two or more URLs; a single picture gets the
                    // permission check and nothing else.
                    if (urlList.size > 1) {
                        ShareWindow(urlList)
                    }
                } else if (viewName == MomentsAdapter.ViewName.CopyContent_video) {
                    DPUtils.verifyStoragePermissions(activity)
                    try {
                        //启动微信的方式
                        val intent = Intent(Intent.ACTION_MAIN)
                        DPToast.show(activity, "视频已保存在本地")
                        // The ComponentName points at a fixed launcher activity; if that package
                        // is not installed, startActivity throws ActivityNotFoundException and the
                        // catch below shows a toast instead.
                        val cmp =
                            ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                        // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task rather than
                        // on top of this one.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.component = cmp
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        DPToast.show(activity, "检查到您手机没有安装微信，请安装后使用该功能")
                    }

                } else if (viewName == MomentsAdapter.ViewName.video) {
                    val intent = Intent(activity, SimplePlayer::class.java)
                    // Only the first URL goes to the player, under the extra key "url".
                    intent.putExtra("url", urlList[0])
                    startActivity(intent)
                }
            }

            override fun onPhotoClick(
                view: View,
                position: Int,
                url: String,
                urlList: List<String>
            ) {
                initPhoto(position, url, urlList)
            }

            override fun onVideoDownClick(url: String) {

            }
        })
        view.findViewById<PullToRefreshLayout>(R.id.pl_moments_search_content)
            .setRefreshListener(object : BaseRefreshListener {
                override fun refresh() {
                    // A refresh is marked as in progress with state 10 and restarts from page 1,
                    // and the list is cleared first so the new results replace the old ones.
                    isLoding = true
                    state_refreshLayout = 10
                    currentPage = 1
                    mdata.clear()
                    momentsAdapter.notifyDataSetChanged()
                    initAPPFans()
                }

                override fun loadMore() {
                    isLoding = true
                    state_refreshLayout = 11
                    // The page advances only while the server has not reported the last page. For
                    // example, after page 3 arrives with isLastPage false, page 4 is requested.
                    // Once isLastPage is true, the spinner is stopped right away and no request is
                    // made.
                    if (!isLastPage) {
                        currentPage++
                        initAPPFans()
                    } else {
                        DPToast.show(activity, "已经全部加载完毕")
                        finishRefreshLayoutState(state_refreshLayout)
                    }

                }
            })
    }

    /**
     * 大图ViewPager
     */
    private fun initPhoto(position: Int, url: String, urlList: List<String>) {
        // Copies the list into a new ArrayList, which is the type handed to setPhotoStringList.
        val urls = ArrayList<String>()
        for (i in urlList.indices) {
            urls.add(urlList[i])
        }
        // Opens the photo browser at the tapped position, with the open animation off and long
        // click enabled.
        PhotoX.with(context, PhotoBrowseActivity::class.java)
            .setPhotoStringList(urls)
            .setCurrentPosition(position)
            .enabledAnimation(false)
            .toggleLongClick(true)
            .start()
    }


    /**
     * Delivered on the main thread because it touches the adapter and views. It reloads from page
     * 1 like refresh does, but leaves isLoding and state_refreshLayout unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun RefreshView(event: MomentsSearchEvent) {
        currentPage = 1
        mdata.clear()
        momentsAdapter.notifyDataSetChanged()
        initAPPFans()
    }


    /**
     * Set from each successful response; loadMore reads it to decide whether another page exists.
     */
    private var isLastPage = false
    /**
     * The 1-based page sent with the next request. Success overwrites it with the server's
     * pageNum, and failure during load more steps it back by one.
     */
    private var currentPage = 1
    fun initAPPFans() {
        // The cast requires the host to be MomentsSearchActivity, which supplies the search text.
        // Pages are requested 10 entries at a time.
        NewCommonNet.SearchAPPFans(
            (activity as MomentsSearchActivity).searchContent,
            currentPage, 10, typeModel.id,
            object : NewCommonNet.OnAPPFansCallBack {
                override fun onSuccess(code: Int, msg: String?) {
                    // The whole response body in msg is parsed as JSON into AppFansModel.
                    val appfansModel =
                        Gson().fromJson(msg, AppFansModel::class.java)
                    for (i in 0 until appfansModel.data.fans.size) {
                        // Collects the path of every media entry of this item in order.
                        val avs = ArrayList<String>()
                        for (j in 0 until appfansModel.data.fans[i].avs.size) {
                            avs.add(appfansModel.data.fans[i].avs[j].path)
                        }
                        // The media type comes from the first media entry, and falls back to 1
                        // when the item has none.
                        val momentsData = MomentsData(
                            appfansModel.data.fans[i].id.toString(),
                            appfansModel.data.fans[i].avatar,
                            appfansModel.data.fans[i].pusher,
                            appfansModel.data.fans[i].content,
                            appfansModel.data.fans[i].shareNum,
                            appfansModel.data.fans[i].avs.firstOrNull()?.type ?: 1,
                            avs,
                            appfansModel.data.fans[i].createTime,
                            appfansModel.data.fans[i].comment,
                            appfansModel.data.fans[i].status,
                            appfansModel.data.fans[i].name
                        )
                        mdata.add(momentsData)
                    }
                    // The empty placeholder shows only when mdata is still empty after appending,
                    // so a later page that returns nothing keeps it hidden if earlier pages had
                    // entries.
                    if (mdata.size == 0) {
                        view.findViewById<ConstraintLayout>(R.id.cl_moments_search_no).visibility =
                            View.VISIBLE
                    } else {
                        view.findViewById<ConstraintLayout>(R.id.cl_moments_search_no).visibility =
                            View.GONE
                    }
                    isLastPage = appfansModel.data.isLastPage
                    // The server's pageNum replaces the local counter, so the next load more
                    // continues from the page the server actually returned.
                    currentPage =
                        appfansModel.data.pageNum
                    momentsAdapter.notifyDataSetChanged()
                    finishRefreshLayoutState(state_refreshLayout)
                }

                override fun onFail(code: Int, msg: String?) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    // Undoes the increment from loadMore so a retry asks for the same page. For
                    // example, a failed request for page 4 sets currentPage back to 3.
                    if (isLoding && state_refreshLayout == 11) currentPage--
                    finishRefreshLayoutState(state_refreshLayout)
                }

                // Applies the same rollback and spinner stop as onFail, but shows no toast.
                override fun onLogin(code: Int, msg: String?) {
                    if (isLoding && state_refreshLayout == 11) currentPage--
                    finishRefreshLayoutState(state_refreshLayout)
                }
            })
    }


    /**
     * 分享功能Window
     */
    @SuppressLint("WrongConstant")
    private fun ShareWindow(urlList: List<String>) {

        val shareLayout =
            layoutInflater.inflate(R.layout.dialog_moments_share, null)
        val shareBack =
            shareLayout.findViewById<TextView>(R.id.tv_monents_shape_back)
        val shareDefine =
            shareLayout.findViewById<TextView>(R.id.tv_monents_shape_define)
        // A full-screen focusable popup, kept in a field so the click listeners below can dismiss
        // it.
        ShareWindow = PopupWindow(
            shareLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )
        ShareWindow.setBackgroundDrawable(
            activity!!
                .getDrawable(R.drawable.ic_background_white)
        )
        // An alpha of 200 out of 255 leaves the white background partly see-through.
        ShareWindow.background.alpha = 200
        ShareWindow.isOutsideTouchable = true
        ShareWindow
            .setSoftInputMode(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // Anchored to the cl_moments_search view of the host activity.
        ShareWindow.showAsDropDown(
            activity!!.findViewById<View>(R.id.cl_moments_search)
        )
        shareBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ShareWindow.dismiss()
            }
        })
        shareDefine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //保存图片
                for (i in 0 until urlList.size) {
                    DPUtils.saveImage(activity, urlList[i])
                }
                ShareWindow.dismiss()
                try {
                    //启动微信的方式
                    val intent = Intent(Intent.ACTION_MAIN)
                    val cmp = ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI"
                    )
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.component = cmp
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        activity, "检查到您手机没有安装微信，请安装后使用该功能",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Any spinner still running is stopped for the current state.
        finishRefreshLayoutState(state_refreshLayout)
    }

    private var isLoding = false
    private var state_refreshLayout = 0
    /**
     * Acts only while isLoding is true. State 10 stops the refresh header and 11 stops the
     * load-more footer, and both clear isLoding. Any other value, such as the initial 0, changes
     * nothing.
     */
    private fun finishRefreshLayoutState(RefreshState: Int) {
        if (isLoding) {
            if (RefreshState == 10) {
                view.findViewById<PullToRefreshLayout>(R.id.pl_moments_search_content)
                    .finishRefresh()
                isLoding = false
            } else if (RefreshState == 11) {
                view.findViewById<PullToRefreshLayout>(R.id.pl_moments_search_content)
                    .finishLoadMore()
                isLoding = false
            }
        }
    }

    /**
     * Shared with the adapter; it only grows by appends and is emptied by refresh and RefreshView.
     */
    private val mdata: ArrayList<MomentsData> =
        ArrayList()
    private lateinit var momentsAdapter: MomentsAdapter
    /**
     * Public so a caller can set it before loading; its id is sent as a search parameter.
     */
    var typeModel: TypeModel = TypeModel()
    /**
     * Replaced by a new PopupWindow on every ShareWindow call; the initial instance is never
     * shown.
     */
    private var ShareWindow: PopupWindow = PopupWindow()
}
