/*
 * Shows a paged list of pending promoter applications, lets the user approve one, and copies an
 * applicant's contact fields to the clipboard. Pull-to-refresh and load-more both go through
 * getListData, which appends each page into mdata, the same list the adapter renders. isLoding and
 * stateRefreshLayout record which indicator is open, and finishRefreshLayoutState reads them to
 * close it. A keyboard search replaces mdata with one result page and leaves currentPage and
 * isLastPage as they were. Approving removes the row locally once the server reports success.
 */
package com.obnonix.app.View.My.Approval

import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.obnonix.app.Common.PullToRefreshLayoutFooterView
import com.obnonix.app.Common.PullToRefreshLayoutHeadView
import com.obnonix.app.Model.ApprovalStayData
import com.obnonix.app.Model.DP.DPFragment
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.PromoterExamineModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.View.My.Adapter.ApprovalStayAdapter
import com.obnonix.app.Widget.AlertDialog
import com.obnonix.app.Widget.DPToast
import com.google.gson.Gson
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import kotlinx.android.synthetic.main.fragment_approval_stay.*
import leo.work.support.Support.RecyclerSupport

class ApprovalStayFragment : DPFragment() {
    /**
     * True from the moment refresh or loadMore starts until finishRefreshLayoutState closes an
     * indicator, so a second close call does nothing.
     */
    private var isLoding = false
    /**
     * Copied from each successful page response; loadMore reads it to decide between fetching and
     * showing the finished toast.
     */
    private var isLastPage = false // 是否是最后一页
    /**
     * 10 means a pull-to-refresh is running and 11 a load-more; the initial 0 matches neither, so
     * finishRefreshLayoutState ignores it.
     */
    private var stateRefreshLayout = 0/*  刷新状态  */
    /**
     * Backing list handed to the adapter, so every change here must be followed by a notify call
     * on approvalStayAdapter.
     */
    val mdata = ArrayList<ApprovalStayData>()
    private lateinit var approvalStayAdapter: ApprovalStayAdapter
    /**
     * Page to request next; refresh resets it to 1, loadMore advances it, and a successful
     * response overwrites it with the server's page number.
     */
    var currentPage = 1

    override fun setLayout(): Int {
        return R.layout.fragment_approval_stay
    }

    override fun initData() {
        // Keeps the search field from holding focus when the list first appears.
        this.et_approval_stay_search.clearFocus()

        // One dialog instance is built here and reused for every Agree click, so initData has to
        // run before the list can be tapped.
        dialog = AlertDialog(activity).builder()
    }

    private lateinit var dialog: AlertDialog

    override fun initView() {
        approvalStayAdapter = ApprovalStayAdapter(mdata, activity!!.applicationContext)
        this.rv_approval_stay_roster.apply {
            layoutManager = LinearLayoutManager(this@ApprovalStayFragment.context)
            adapter = approvalStayAdapter
            // A zero change duration makes the rebinds from notifyItemRangeChanged appear at once,
            // without the change animation.
            itemAnimator!!.changeDuration = 0
        }
        RecyclerSupport.setLinearLayoutManager(context, this.rv_approval_stay_roster)

        this.pl_approval_stay_roster.apply {
            setHeaderView(PullToRefreshLayoutHeadView(this@ApprovalStayFragment.context))
            setFooterView(PullToRefreshLayoutFooterView(this@ApprovalStayFragment.context))
        }/*  下拉刷新  */
    }

    override fun initLoadData() {
        this.pl_approval_stay_roster.apply {
            // Starts the first load through the layout instead of calling getListData directly.
            autoRefresh()
        }
    }

    override fun initListen() {
        approvalStayAdapter.setOnItemClickListener(object : ApprovalStayAdapter.OnRecyclerViewItemClickListener {
            override fun onClick(view: View, viewName: ApprovalStayAdapter.ViewName, position: Int) {
                if (viewName == ApprovalStayAdapter.ViewName.Agree) {
                    // The message quotes the applicant's username, and confirming sends that row's
                    // id to the server.
                    dialog
                            .setGone()
                            .setMsg("同意" + '"' + mdata[position].username + '"' + "\n" + "推广大使申请")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", View.OnClickListener {
                                // position is the index captured at the time of the click and is
                                // read again inside every callback.
                                NewCommonNet.AgreePromoterExamine(
                                        context,
                                        mdata[position].id,
                                        object : NewCommonNet.OnAgreePromoterExamineCallBack {
                                            override fun onLogin(code: Int, msg: String?) {
                                                // The logout prompt appears only while
                                                // NewUserData.offline is 0; any other value ignores
                                                // the login response.
                                                if (NewUserData.offline == 0)
                                                    DPUtils.showLogout(activity, 0, cl_approval_stay_all)
                                            }

                                            override fun onSuccess(code: Int, msg: String?) {
                                                DPToast.show(activity, mdata[position].username + "已被设置为推广大使")
                                                // Removes the row locally instead of reloading, so
                                                // the loaded pages and currentPage stay as they are.
                                                mdata.remove(mdata[position])
                                                approvalStayAdapter.notifyItemRemoved(position)
                                                // Rows after the removed one are rebound so their
                                                // click positions match their new indices; for
                                                // example, after removing index 2 from 5 rows, rows
                                                // 2 and 3 now hold the former rows 3 and 4.
                                                approvalStayAdapter.notifyItemRangeChanged(position, mdata.size)
                                            }

                                            override fun onFail(code: Int, msg: String?) {
                                                // msg.toString() turns a null message into the text
                                                // "null" rather than throwing.
                                                DPToast.show(activity, msg.toString())
                                            }

                                        }
                                )
                            }) // 显示dialog
                            .show()

                } else if (viewName == ApprovalStayAdapter.ViewName.Copy) {
                    DPUtils.copyToClipboard(context, mdata[position].wx)
                } else if (viewName == ApprovalStayAdapter.ViewName.Phone) {
                    DPUtils.copyToClipboard(context, mdata[position].phone)
                } else if (viewName == ApprovalStayAdapter.ViewName.WX) {
                    DPUtils.copyToClipboard(context, mdata[position].wx)
                }
            }
        })
        this.et_approval_stay_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        DPUtils.hideKeyboard(et_approval_stay_search)
                        // Always asks for the first page, with the same fixed arguments
                        // getListData uses, plus the typed text.
                        NewCommonNet.SearchPromoterExamine(
                                context,
                                1,
                                10,
                                0,
                                et_approval_stay_search.text.toString(),
                                object : NewCommonNet.OnSearchPromoterExamineCallBack {
                                    override fun onLogin(code: Int, msg: String?) {
                                        if (NewUserData.offline == 0)
                                            DPUtils.showLogout(activity, 0, cl_approval_stay_all)
                                    }

                                    override fun onSuccess(code: Int, msg: String?) {
                                        // The list is cleared only once results arrive, so a
                                        // failed search leaves the previous rows on screen.
                                        mdata.clear()
                                        val model = Gson().fromJson(msg, PromoterExamineModel::class.java)
                                        for (i in 0 until model.data.applies.size) {
                                            val data = ApprovalStayData(
                                                    model.data.applies[i].avatar,
                                                    model.data.applies[i].username,
                                                    model.data.applies[i].id.toString(),
                                                    model.data.applies[i].phone,
                                                    model.data.applies[i].wxId,
                                                    model.data.applies[i].createTime,
                                                    model.data.applies[i].examineTime
                                            )
                                            mdata.add(data)
                                        }
                                        approvalStayAdapter.notifyDataSetChanged()
                                        // Skips touching cl_approval_stay_null if the fragment's
                                        // view is already gone when the response arrives.
                                        if (getView() == null) return
                                        if (mdata.size == 0) {
                                            cl_approval_stay_null.visibility = View.VISIBLE
                                        } else {
                                            cl_approval_stay_null.visibility = View.GONE
                                        }
                                    }

                                    override fun onFail(code: Int, msg: String?) {
                                        DPToast.show(activity, msg.toString())
                                    }

                                })

                        // Returning true consumes the search action; any other IME action returns
                        // false and keeps its default handling.
                        return true
                    }
                }
                return false
            }
        })

        this.pl_approval_stay_roster.setRefreshListener(object : BaseRefreshListener {/*  下拉刷新  */
            override fun refresh() {
                // Order matters: the flags are set before the fetch so the callbacks know which
                // indicator to close and how to handle failure.
                isLoding = true
                stateRefreshLayout = 10
                currentPage = 1
                // Cleared before fetching page 1, so the rows of earlier pages are not kept
                // alongside the new first page.
                mdata.clear()
                approvalStayAdapter.notifyDataSetChanged()
                getListData()
            }

            override fun loadMore() {
                // Set even on the last page, because the else branch still needs
                // finishRefreshLayoutState to close the load-more indicator.
                isLoding = true
                stateRefreshLayout = 11
                if (!isLastPage) {
                    currentPage++
                    getListData()
                } else {
                    // No request is made here; the footer is closed at once.
                    DPToast.show(activity, "已经全部加载完毕")
                    finishRefreshLayoutState(stateRefreshLayout)
                }
            }
        })
    }

    /**
     * Appends the rows for currentPage to mdata; it never clears them itself, because refresh does
     * that before calling it.
     */
    private fun getListData() {
        NewCommonNet.PromoterExamine(context, currentPage, 10, 0, object : NewCommonNet.OnPromoterExamineCallBack {
            override fun onLogin(code: Int, msg: String?) {
                // The indicator is closed before the logout check so the spinner does not stay
                // open behind the prompt.
                finishRefreshLayoutState(stateRefreshLayout)
                if (NewUserData.offline == 0)
                    DPUtils.showLogout(activity, 0, cl_approval_stay_all)
            }

            override fun onSuccess(code: Int, msg: String?) {
                Log.d("ASDQWE", "05")
                val model = Gson().fromJson(msg, PromoterExamineModel::class.java)
                // Each apply's numeric id is stored as a String in ApprovalStayData.
                for (i in 0 until model.data.applies.size) {
                    val data = ApprovalStayData(
                            model.data.applies[i].avatar,
                            model.data.applies[i].username,
                            model.data.applies[i].id.toString(),
                            model.data.applies[i].phone,
                            model.data.applies[i].wxId,
                            model.data.applies[i].createTime,
                            model.data.applies[i].examineTime
                    )
                    mdata.add(data)
                }
                // Example: page 1 returns currentPage 1 and isIsLastPage false, loadMore then
                // requests page 2, and the response sets currentPage to 2.
                isLastPage = model.data.isIsLastPage
                currentPage = model.data.currentPage
                approvalStayAdapter.notifyDataSetChanged()
                finishRefreshLayoutState(stateRefreshLayout)
                // The adapter and indicator are updated first; only the empty-state view needs the
                // fragment's view to exist.
                if (getView() == null) return
                // An empty mdata shows cl_approval_stay_null; for a load-more this checks all
                // loaded rows, not just the new page.
                if (mdata.size == 0) {
                    cl_approval_stay_null.visibility = View.VISIBLE
                } else {
                    cl_approval_stay_null.visibility = View.GONE
                }
            }

            // A failed load-more keeps the pages already shown and steps currentPage back; other
            // failures empty the list. The active indicator is closed either way.
            override fun onFail(code: Int, msg: String?) {
                DPToast.show(activity, msg.toString())
                if (stateRefreshLayout == 11) {
                    // For example, a failed request for page 3 steps back to 2, so the next
                    // loadMore asks for 3 again.
                    currentPage--
                } else {
                    mdata.clear()
                }
                approvalStayAdapter.notifyDataSetChanged()
                finishRefreshLayoutState(stateRefreshLayout)
            }
        })
    }

    /**
     * Closes the indicator matching state, either the header for 10 or the footer for 11, and
     * clears isLoding; while isLoding is false, or for any other state, it does nothing.
     */
    private fun finishRefreshLayoutState(state: Int) {
        if (isLoding) {
            if (state == 10) {
                this.pl_approval_stay_roster.finishRefresh()
                isLoding = false
            } else if (state == 11) {
                this.pl_approval_stay_roster.finishLoadMore()
                isLoding = false
            }
        }
    }

    override fun onDestroyView() {
        // Closes any refresh or load-more indicator still open when the fragment's view goes.
        finishRefreshLayoutState(stateRefreshLayout)
        // The indicator is closed before super.onDestroyView(), so the layout is looked up while
        // the fragment's view still exists.
        super.onDestroyView()
    }

}
