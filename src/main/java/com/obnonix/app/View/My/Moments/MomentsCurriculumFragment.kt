/*
 * Shows a list of moments for one type, with a grid of second-level categories above it that
 * filter the list. initLoadData fetches the categories into mdata1, selects the first one and
 * starts the pull-to-refresh layout. A refresh, a load-more or a category tap then calls
 * initAPPFans, which pages the moments into mdata ten at a time. isLoding and state_refreshLayout
 * are shared by these paths, so finishRefreshLayoutState closes only the indicator (refresh or
 * load-more) that the current request opened.
 */
package com.obnonix.app.View.My.Moments

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast

import com.obnonix.app.Common.PullToRefreshLayoutFooterView
import com.obnonix.app.Common.PullToRefreshLayoutHeadView
import com.obnonix.app.Dao.TypeModel
import com.obnonix.app.Model.DP.DPFragment
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.MomentsData
import com.obnonix.app.Model.MomentsSelectData
import com.obnonix.app.Model.SQL.AppFansModel
import com.obnonix.app.Model.SQL.FansSecondTypeModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.View.My.Adapter.MomentsAdapter
import com.obnonix.app.View.My.Adapter.MomentsSelectAdapter
import com.obnonix.app.Widget.DPToast
import com.obnonix.app.Widget.NineGridTestLayout.PhotoBrowseActivity
import com.facebook.fresco.helper.photoview.PhotoX
import com.google.gson.Gson
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_moments_curriculum.*

import leo.work.support.Support.RecyclerSupport

import org.json.JSONObject

/**
 * Click handlers on list items open the photo viewer, the video player or the share window. The
 * share path casts the host to MomentsActivity, so this fragment must be placed in that activity.
 */
class MomentsCurriculumFragment : DPFragment() {
    var typeModel = TypeModel()
    private var ShareWindow = PopupWindow()
    /**
     * Category id sent with each moments request. It stays 0 until initLoadData receives at least
     * one category.
     */
    private var SecondID = 0
    private var isLastPage = false//是否最后一页

    /**
     * Page to request, starting at 1. After each successful response it is replaced by the
     * server's pageNum.
     */
    private var currentPage = 1
    /**
     * Only refresh() and loadMore() set this to true. A request started by a category tap leaves
     * it false, so finishing that request does not touch the layout.
     */
    private  var isLoding = false//状态,是否正在刷新中
    /**
     * 10 means a pull-to-refresh is running and 11 means a load-more is running.
     * finishRefreshLayoutState handles no other values.
     */
    private var state_refreshLayout = 0//当前下拉刷新状态
    private lateinit var momentsAdapter: MomentsAdapter
    private lateinit var momentsSelectAdapter : MomentsSelectAdapter
    /**
     * Both adapters keep references to these lists. The code changes the lists in place and then
     * calls notifyDataSetChanged, and never swaps in a new list.
     */
    private val mdata = ArrayList<MomentsData>()
    private val mdata1 = ArrayList<MomentsSelectData>()

    override fun setLayout(): Int {
        return R.layout.fragment_moments_curriculum
    }

    override fun initData(){

    }

    override fun initView() {
        momentsAdapter = MomentsAdapter(mdata, activity!!.applicationContext)
        val linearLayoutManager = LinearLayoutManager(context)
        rv_moments_curriculum_content.layoutManager = linearLayoutManager
        rv_moments_curriculum_content.adapter = momentsAdapter
        // A change duration of 0 stops the default cross-fade when an item is updated in place.
        rv_moments_curriculum_content.itemAnimator!!.changeDuration = 0
        RecyclerSupport.setLinearLayoutManager(context, rv_moments_curriculum_content)
        pl_moments_curriculum_content.setHeaderView(PullToRefreshLayoutHeadView(context))
        pl_moments_curriculum_content.setFooterView(PullToRefreshLayoutFooterView(context))

        momentsSelectAdapter = MomentsSelectAdapter(mdata1, activity!!.applicationContext)
        // Three spans, with orientation 1 (vertical) and no reverse layout.
        rv_moments_curriculum_type.layoutManager = GridLayoutManager(activity, 3, 1, false)
        rv_moments_curriculum_type.adapter = momentsSelectAdapter
        rv_moments_curriculum_type.isNestedScrollingEnabled = false
    }

    override fun initLoadData() {
        // Requests the second-level categories of typeModel.id. The response body is read as
        // FansSecondTypeModel.
        NewCommonNet.FansTypeSecond(activity, typeModel.id, object : NewCommonNet.OnFansTypeSecondoCallBack {
            override fun onLogin(code: Int, msg: String?) {
            }

            override fun onSuccess(code: Int, msg: String?) {
                val jsonObject = JSONObject(msg)
                val body  = Gson().fromJson(msg, FansSecondTypeModel::class.java)
                val typeItem = body.data.size
                // Turns each returned category into a MomentsSelectData row for the grid.
                for(item in 0 until typeItem){
                    val id = body.data[item].id
                    val name = body.data[item].name
                    val momentsSelectData = MomentsSelectData(
                        id,
                        name
                    )
                    mdata1.add(momentsSelectData)
                }
                momentsSelectAdapter.notifyDataSetChanged()
                // an empty type list has no first entry to select
                if (body.data.size > 0) {
                    // Selects the first category by default, so the first moments request is
                    // filtered by it.
                    SecondID = body.data[0].id
                }

                if(mdata1.size == 0){
                    cl_moments_curriculum_no.visibility = View.VISIBLE
                }else{
                    cl_moments_curriculum_no.visibility = View.GONE
                }

                // Runs after SecondID is set. This starts the layout's refresh, which reaches
                // refresh() below and loads page 1 for that category.
                pl_moments_curriculum_content.autoRefresh()
            }

            override fun onFail(code: Int, msg: String?) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads page currentPage, with a page size of 10, for SecondID under typeModel.id. Results are
     * appended to mdata, so a caller wanting a fresh list must clear mdata and reset currentPage
     * first.
     */
    private fun initAPPFans(){
        NewCommonNet.APPFans(activity,currentPage,10,SecondID,typeModel.id,object : NewCommonNet.OnAPPFansCallBack{
            override fun onSuccess(code: Int, msg: String?) {
                val body  = Gson().fromJson(msg, AppFansModel::class.java)
                val data = body.data
                val dt = data.fans.size
                // Turns each fan entry into a MomentsData row, collecting the path of every entry
                // in avs into urlList.
                for(i in 0 until dt) {
                    val urlList = ArrayList<String>()
                    val uritem = body.data.fans[i].avs.size
                    for(k in 0 until uritem){
                        val url = body.data.fans[i].avs[k].path
                        urlList.add(url)
                    }
                    val id = body.data.fans[i].id
                    val avatar = body.data.fans[i].avatar
                    val pusher = body.data.fans[i].pusher
                    val content = body.data.fans[i].content
                    val shareNum = body.data.fans[i].shareNum
                    // The media type comes from the first attachment. An entry with no attachments
                    // gets type 1.
                    val type = body.data.fans[i].avs.firstOrNull()?.type ?: 1
                    val createTime = body.data.fans[i].createTime
                    val comment = body.data.fans[i].comment
                    val status = body.data.fans[i].status
                    val name = body.data.fans[i].name
                    val momentsData = MomentsData(
                        id.toString(),
                        avatar,
                        pusher,
                        content,
                        shareNum,
                        type,
                        urlList,
                        createTime,
                        comment,
                        status,
                        name
                    )
                    mdata.add(momentsData)
                }

                if(mdata.size == 0){
                    cl_moments_curriculum_no.visibility = View.VISIBLE
                }else{
                    cl_moments_curriculum_no.visibility = View.GONE
                }

                // These server values drive loadMore(): it stops when isLastPage is true, and
                // otherwise requests pageNum + 1.
                isLastPage = body.data.isLastPage
                currentPage = body.data.pageNum
                momentsAdapter.notifyDataSetChanged()
                finishRefreshLayoutState(state_refreshLayout)
            }

            override fun onFail(code: Int, msg: String?) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                // Undoes the increment from loadMore() so the same page can be requested again.
                // For example, page 3 was requested after 2, it failed, and currentPage goes back
                // to 2.
                if (isLoding && state_refreshLayout == 11) {
                    currentPage--
                }
                finishRefreshLayoutState(state_refreshLayout)
            }
            // The login callback also clears the indicator before the logout prompt is shown,
            // which happens only when NewUserData.offline is 0.
            override fun onLogin(code: Int, msg: String?) {
                finishRefreshLayoutState(state_refreshLayout)
                if(NewUserData.offline == 0){
                    DPUtils.showLogout(activity, 0, cl_moments_curriculum)
                }
            }
        })
    }

    override fun initListen() {
        momentsAdapter.setOnItemClickListener(object : MomentsAdapter.OnRecyclerViewItemClickListener {
            override fun onClick(view: View, viewName: MomentsAdapter.ViewName, position: Int,urlList: List<String>) {
                when (viewName) {
                    MomentsAdapter.ViewName.CopyContent_picture -> {
                        //分享
                        DPUtils.verifyStoragePermissions(activity)
                        // The share window opens only when there is more than one URL. A single
                        // URL only triggers the storage permission check.
                        if(urlList.size > 1){
                            (activity as MomentsActivity).ShareWindow(urlList)
                        }

                    }
                    MomentsAdapter.ViewName.video -> {
                        // Plays the first URL, so a video item must supply at least one URL.
                        val intent = Intent(activity, SimplePlayer::class.java)
                        intent.putExtra("url",urlList[0])
                        startActivity(intent)
                    }
                    else -> {
                    }
                }
            }

            override fun onVideoDownClick(url : String){
                DPUtils.verifyStoragePermissions(activity)
                val uri :Uri = Uri.parse("file://$url")
                //把文件插入到系统图库
                val intent2 =  Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent2.data = uri
                context.sendBroadcast(intent2);

                try {
                    // Launches another app's launcher activity through an explicit component. If
                    // that app is not installed, startActivity throws ActivityNotFoundException,
                    // and the catch shows a message instead.
                    val intent = Intent(Intent.ACTION_MAIN)
                    DPToast.show(activity,"视频已保存在本地")
                    val componentName = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.component = componentName
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    DPToast.show(activity,"检查到您手机没有安装微信，请安装后使用该功能")
                }
            }

            override fun onPhotoClick(view: View, position: Int, url: String,urlList: List<String>) {
                initPhoto(position, url,urlList)
            }
        })
        momentsSelectAdapter.setOnItemClickListener(object : MomentsSelectAdapter.OnRecyclerViewItemClickListener{
            override fun onClick(view: View, position: Int) {
                // Tapping the category that is already selected does nothing. Any other category
                // resets the list to page 1 and reloads it.
                if(SecondID != mdata1[position].id) {
                    SecondID = mdata1[position].id
                    currentPage = 1
                    mdata.clear()
                    momentsAdapter.notifyDataSetChanged()
                    initAPPFans()
                }
            }
        })
        v_moments_curriculum_search.setOnClickListener {
            val intent = Intent(context, MomentsSearchActivity::class.java)
            startActivity(intent)
        }
        pl_moments_curriculum_content.setRefreshListener(object :BaseRefreshListener{
            // Sets state 11 before the request so that onFail can roll back currentPage and the
            // load-more footer gets closed.
            override fun loadMore() { //加载更多
                isLoding = true
                state_refreshLayout = 11
                if(!isLastPage){
                    currentPage++
                    initAPPFans()
                }else{
                    DPToast.show(activity,"已经全部加载完毕")
                    finishRefreshLayoutState(state_refreshLayout)
                }
            }
            override fun refresh() {    //刷新
                isLoding = true
                state_refreshLayout = 10
                // Clears the old rows and starts again from page 1 under state 10, so the header
                // indicator is the one that gets closed.
                currentPage = 1
                mdata.clear()
                momentsAdapter.notifyDataSetChanged()
                initAPPFans()
            }
        })
    }

    private fun initPhoto(position: Int, url: String, urlList: List<String>) {
        // Copies the URLs into a new ArrayList, which is passed to the viewer. The viewer opens at
        // the tapped position.
        val string = ArrayList<String>()
        val itemSize = urlList.size
        for (i in 0 until itemSize) {
            string.add(urlList[i])
        }
        PhotoX.with(context, PhotoBrowseActivity::class.java)
            .setPhotoStringList(string)
            .setCurrentPosition(position)
            .enabledAnimation(false)
            .toggleLongClick(true)
            .start()
    }

    override fun onDestroyView() {
        // Closes any indicator still running before the views are torn down.
        finishRefreshLayoutState(state_refreshLayout)
        super.onDestroyView()
    }

    /**
     * 刷新完成并设置状态（目前只支持 10,11）
     */
    private fun finishRefreshLayoutState(state: Int) {
        // Returns at once when nothing is loading, so a second call or a call after a category-tap
        // request does nothing. For a state other than 10 or 11, isLoding stays true.
        if (!isLoding) {
            return
        }
        if (state == 10) {
            pl_moments_curriculum_content.finishRefresh()
            isLoding = false
        } else if (state == 11) {
            pl_moments_curriculum_content.finishLoadMore()
            isLoding = false
        }
    }
}
