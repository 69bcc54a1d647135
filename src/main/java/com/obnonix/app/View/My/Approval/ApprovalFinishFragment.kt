/*
 * Shows a paged list of finished approval records inside a pull-to-refresh layout, and lets the
 * user search it or copy a row's phone or WX value. A pull-down refresh starts again at page 1 and
 * a pull-up loads the next page; both go through getListData. getListData parses the reply with
 * Gson into PromoterExamineModel, maps each apply into ApprovalStayData and appends it to mdata.
 * isLoding and state_refreshLayout are shared between the listeners and the network callbacks so
 * that finishRefreshLayoutState closes the indicator that was opened. initView must run before
 * initListen, because the listeners use the lateinit adapter.
 */
package com.obnonix.app.View.My.Approval

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.obnonix.app.Common.PullToRefreshLayoutFooterView
import com.obnonix.app.Common.PullToRefreshLayoutHeadView
import com.obnonix.app.Model.ApprovalStayData
import com.obnonix.app.Model.DP.DPFragment
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.PromoterExamineModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.View.My.Adapter.ApprovalFinishAdapter
import com.obnonix.app.Widget.DPToast
import com.google.gson.Gson
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout

import leo.work.support.Support.RecyclerSupport

class ApprovalFinishFragment : DPFragment() {

    /**
     * True from the start of a refresh or load-more until finishRefreshLayoutState closes its
     * indicator, so an indicator is closed at most once per request.
     */
    private var isLoding: Boolean = false
    /**
     * 10 marks a pull-down refresh and 11 a pull-up load-more; it picks which indicator to close
     * and whether a failure steps the page back.
     */
    private var state_refreshLayout: Int = 0
    /**
     * Mutated in place by refresh, the callbacks and search; every change is followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    private val mdata: MutableList<ApprovalStayData> = mutableListOf()
    private lateinit var approvalFinishAdapter: ApprovalFinishAdapter
    /**
     * 1-based page number; after each successful load it is replaced by the page number the server
     * reports.
     */
    private var currentPage: Int = 1
    private var isLastPage = false//默认非最后一页

    override fun initData() {
        view!!.findViewById<EditText>(R.id.et_approval_finish_search).clearFocus()
    }

    override fun setLayout(): Int {
        return R.layout.fragment_approval_finish
    }

    override fun initView() {
        // The adapter receives the application context rather than the activity.
        approvalFinishAdapter =
                ApprovalFinishAdapter(mdata, activity!!.applicationContext)

        view!!.findViewById<RecyclerView>(R.id.rv_approval_finish_roster).layoutManager =
                LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv_approval_finish_roster).adapter =
                approvalFinishAdapter
        // Item change animations run with zero duration.
        view?.findViewById<RecyclerView>(R.id.rv_approval_finish_roster)!!.itemAnimator!!.changeDuration =
                0
        RecyclerSupport.setLinearLayoutManager(context, view!!.findViewById<RecyclerView>(R.id.rv_approval_finish_roster))
        view!!.findViewById<PullToRefreshLayout>(R.id.pl_approval_finish_roster)
                .setHeaderView(PullToRefreshLayoutHeadView(context))
        view!!.findViewById<PullToRefreshLayout>(R.id.pl_approval_finish_roster)
                .setFooterView(PullToRefreshLayoutFooterView(context))


    }

    override fun initLoadData() {
        // The first page is loaded through the refresh() listener below, not by calling
        // getListData directly.
        view!!.findViewById<PullToRefreshLayout>(R.id.pl_approval_finish_roster).autoRefresh()
    }

    override fun initListen() {

        view!!.findViewById<PullToRefreshLayout>(R.id.pl_approval_finish_roster)
                .setRefreshListener(object : BaseRefreshListener {
                    // Resets to page 1 and empties the list before the request, so old rows are
                    // not shown while the first page loads and the callback can simply append.
                    override fun refresh() {
                        isLoding = true
                        state_refreshLayout = 10

                        currentPage = 1

                        mdata.clear()
                        approvalFinishAdapter.notifyDataSetChanged()
                        getListData()
                    }

                    // For example, with currentPage 2 and isLastPage false, this asks for page 3.
                    // On the last page no request is sent, so the footer is closed here at once.
                    override fun loadMore() {
                        isLoding = true
                        state_refreshLayout = 11
                        if (!isLastPage) {
                            currentPage++
                            getListData()
                        } else {
                            DPToast.show(activity!!, "已经全部加载完毕")
                            finishRefreshLayoutState(state_refreshLayout)
                        }
                    }

                })

        // Only the Phone and WX views act; each copies that field of the row at position, and
        // other view names are ignored.
        approvalFinishAdapter.setOnItemClickListener(object : ApprovalFinishAdapter.OnRecyclerViewItemClickListener {
            override fun onClick(view: View, viewName: ApprovalFinishAdapter.ViewName, position: Int) {
                if (viewName == ApprovalFinishAdapter.ViewName.Phone){
                    DPUtils.copyToClipboard(context, mdata[position].phone)
                }else if (viewName == ApprovalFinishAdapter.ViewName.WX){
                    DPUtils.copyToClipboard(context, mdata[position].wx)
                }
            }

        })

        // Only the keyboard's search action is handled; any other action returns false and is left
        // to the default handling.
        view!!.findViewById<EditText>(R.id.et_approval_finish_search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 执行搜索逻辑
                DPUtils.hideKeyboard(view!!.findViewById<EditText>(R.id.et_approval_finish_search))
                // Search always sends page 1 with a page size of 10. Its results replace
                // mdata but leave currentPage and isLastPage unchanged. It never closes a refresh
                // indicator.
                NewCommonNet.SearchPromoterExamine(context,1,10,1,
                        view!!.findViewById<EditText>(R.id.et_approval_finish_search).text.toString(),
                        object : NewCommonNet.OnSearchPromoterExamineCallBack {
                            // Clears the list before filling it, so the search result replaces
                            // everything that the paged loads had added.
                            override fun onSuccess(code: Int, msg: String?) {
                                mdata.clear()
                                val jsonObject = Gson().fromJson(msg, PromoterExamineModel::class.java)
                                // data is forced with !!, so a reply without data throws here
                                // instead of showing an empty list.
                                for (i in 0 until jsonObject.data!!.applies.size) {
                                    var data = ApprovalStayData(
                                            icon = jsonObject.data!!.applies[i].avatar,
                                            username = jsonObject.data!!.applies[i].username,
                                            id = jsonObject.data!!.applies[i].id.toString(),
                                            phone = jsonObject.data!!.applies[i].phone,
                                            wx = jsonObject.data!!.applies[i].wxId,
                                            Applytime = jsonObject.data!!.applies[i].createTime,
                                            Agreetime = jsonObject.data!!.applies[i].examineTime
                                    )
                                    mdata.add(data)
                                }
                                approvalFinishAdapter.notifyDataSetChanged()

                                // The empty placeholder is shown only when the result has no rows.
                                if (mdata.size == 0){
                                    view?.findViewById<ConstraintLayout>(R.id.cl_approval_finish_null)!!.visibility = View.VISIBLE
                                }else{
                                    view?.findViewById<ConstraintLayout>(R.id.cl_approval_finish_null)!!.visibility = View.GONE
                                }
                            }

                            // The logout prompt appears only while NewUserData.offline is 0.
                            override fun onLogin(code: Int, msg: String?) {
                                if(NewUserData.offline == 0){
                                    DPUtils.showLogout(activity,0,view!!.findViewById<ConstraintLayout>(R.id.cl_approval_finish_all))
                                }
                            }

                            override fun onFail(code: Int, msg: String?) {
                                // activity?.let skips the toast when the fragment is no longer
                                // attached.
                                activity?.let { DPToast.show(it, msg.toString()) }
                            }

                        })

                true // 表示已处理
            } else {
                false // 继续默认处理
            }
        }

    }

    /**
     * Requests currentPage with a page size of 10 and appends the rows, because refresh has
     * already cleared mdata and load-more keeps the earlier pages.
     */
    private fun getListData() {

        NewCommonNet.PromoterExamine(context, currentPage, 10, 1,
                object : NewCommonNet.OnPromoterExamineCallBack {
                    override fun onSuccess(code: Int, msg: String?) {
                        val jsonObject = Gson().fromJson(msg, PromoterExamineModel::class.java)
                        for (i in 0 until jsonObject.data!!.applies.size) {
                            var data = ApprovalStayData(
                                    icon = jsonObject.data!!.applies[i].avatar,
                                    username = jsonObject.data!!.applies[i].username,
                                    id = jsonObject.data!!.applies[i].id.toString(),
                                    phone = jsonObject.data!!.applies[i].phone,
                                    wx = jsonObject.data!!.applies[i].wxId,
                                    Applytime = jsonObject.data!!.applies[i].createTime,
                                    Agreetime = jsonObject.data!!.applies[i].examineTime
                            )
                            mdata.add(data)
                        }

                        // The server's flags override the local ones: asking for page 3 and
                        // getting isIsLastPage true makes the next pull-up show the toast instead
                        // of sending a request.
                        isLastPage = jsonObject.data!!.isIsLastPage
                        currentPage = jsonObject.data!!.currentPage
                        approvalFinishAdapter.notifyDataSetChanged()
                        // Closes the refresh or load-more indicator before the empty placeholder
                        // is toggled.
                        finishRefreshLayoutState(state_refreshLayout)

                        if (mdata.size == 0){
                            view?.findViewById<ConstraintLayout>(R.id.cl_approval_finish_null)!!.visibility = View.VISIBLE
                        }else{
                            view?.findViewById<ConstraintLayout>(R.id.cl_approval_finish_null)!!.visibility = View.GONE
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        DPToast.show(activity!!, msg.toString())
                        // A failed load-more keeps the pages already shown and steps currentPage
                        // back so the same page is requested again; other failures empty the list.
                        if (state_refreshLayout == 11) {
                            // For example, a failed load of page 3 sets currentPage back to 2, so
                            // the next pull-up asks for 3 again.
                            currentPage--
                        } else {
                            mdata.clear()
                        }
                        approvalFinishAdapter.notifyDataSetChanged()

                        finishRefreshLayoutState(state_refreshLayout)

                    }

                    // Closes the indicator before any logout prompt, so the spinner does not stay
                    // open behind it.
                    override fun onLogin(code: Int, msg: String?) {
                        finishRefreshLayoutState(state_refreshLayout)
                        if (NewUserData.offline == 0){
                            DPUtils.showLogout(activity,0,view!!.findViewById<ConstraintLayout>(R.id.cl_approval_finish_all))
                        }
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes an indicator that is still open if the fragment is destroyed while a request is
        // pending.
        finishRefreshLayoutState(state_refreshLayout)
    }

    /**
     * Does nothing unless a load is in progress. A state other than 10 or 11 closes nothing and
     * leaves isLoding true.
     */
    private fun finishRefreshLayoutState(state: Int) {
        if (isLoding) {
            when (state) {
                10 -> {
                    // the view may already be gone when called from onDestroy
                    view?.findViewById<PullToRefreshLayout>(R.id.pl_approval_finish_roster)
                            ?.finishRefresh()
                    // Clearing the flag makes a second call for the same request, such as from
                    // onDestroy, do nothing.
                    isLoding = false
                }
                11 -> {
                    // Safe calls are used here too, because this path can also run from onDestroy.
                    view?.findViewById<PullToRefreshLayout>(R.id.pl_approval_finish_roster)
                            ?.finishLoadMore()
                    isLoding = false
                }
            }
        }
    }

}
