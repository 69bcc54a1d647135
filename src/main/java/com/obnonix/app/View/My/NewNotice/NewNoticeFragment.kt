/*
 * Shows a paged list of notices in a pull-to-refresh RecyclerView and lets the user open one,
 * delete one or mark them all read. initData must run before initListen, because the listeners use
 * the lateinit newNoticeAdapter. Refresh and load-more set state_refreshLayout and isLoading, then
 * call initLoadData. Its callbacks append parsed items to mData, store the server's page number
 * and last-page flag, and close the matching spinner through finishRefreshLayoutState. A tapped
 * item either opens its URL in WebActivity or hands mData to NewNoticeActivity and pushes
 * NewNoticeContentFragment over this list.
 */
package com.obnonix.app.View.My.NewNotice

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast

import com.obnonix.app.Common.PullToRefreshLayoutFooterView
import com.obnonix.app.Common.PullToRefreshLayoutHeadView
import com.obnonix.app.Model.DP.DPFragment
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.NewNoticeModel
import com.obnonix.app.Model.NotifyModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.View.App.WebActivity
import com.obnonix.app.View.Dialog.CommonDialog
import com.obnonix.app.View.My.Adapter.NewNoticeAdapter
import com.obnonix.app.Widget.DPToast
import com.google.gson.Gson
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener

import kotlinx.android.synthetic.main.fragment_notice_new.*

class NewNoticeFragment: DPFragment() {

    // The adapter is built over this same list and every callback changes it in place, so changes
    // appear only after a notify call.
    val mData: ArrayList<NewNoticeModel> = arrayListOf()
    lateinit var newNoticeAdapter: NewNoticeAdapter
    // Holds 10 or 11 for the operation in progress and is 0 before the first refresh or load-more;
    // with 0, finishRefreshLayoutState closes nothing.
    private var state_refreshLayout = 0
    private var isLoading = false
    private var isLastPage = false
    // The 1-based page requested from the server, overwritten with the server's pageNum on each
    // success.
    private var pager = 1

    override fun initView() {
    }

    override fun setLayout(): Int {
        return R.layout.fragment_notice_new
    }


    override fun initData() {
        // Requires an attached activity, because the !! throws if the fragment is detached.
        newNoticeAdapter = NewNoticeAdapter(mData, activity!!.applicationContext)
        rvnotice_new.layoutManager = LinearLayoutManager(context)
        rvnotice_new.adapter = newNoticeAdapter
        pullToRefreshLayout_notice_new.setHeaderView(PullToRefreshLayoutHeadView(context))
        //设置底部加载的View
        pullToRefreshLayout_notice_new.setFooterView(PullToRefreshLayoutFooterView(context))
    }

    override fun initListen() {
        //公告界面1返回按钮
        v_notice_new_return.setOnClickListener {
            activity.finish()
        }
        newNoticeAdapter.setOnItemClickListener(object : NewNoticeAdapter.OnRecyclerViewItemClickListener {
            override fun onClick(view: View, position: Int) {
                // An empty notifyUrl selects the in-app content view, and any other value is
                // loaded as a web page.
                if (mData[position].notifyUrl != ""){
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("url",mData[position].notifyUrl)
                    activity!!.startActivity(intent)
                }else{
                    (activity as NewNoticeActivity).settListData(mData, position)

                    // The activity receives the list and position before the content fragment is
                    // added, so that fragment can read them. Hiding rather than replacing,
                    // together with addToBackStack, lets Back reveal this list again.
                    var fragment = NewNoticeContentFragment()
                    var fragmentManager = fragmentManager!!.beginTransaction()
                    fragmentManager.addToBackStack(null)
                    fragmentManager.hide(this@NewNoticeFragment)
                            .add(R.id.fl_newNotice, fragment)
                            .commit()

                }

            }

            override fun onLongClick(view: View, position: Int) {
                val dialog = CommonDialog()
                dialog.setData("确定删除这条通知消息吗？", "", object : CommonDialog.OnCommonDialogCallBack {
                    override fun onSuccess() {
                        // The server delete runs only after the dialog is confirmed, and the local
                        // list changes only in onSuccess.
                        NewCommonNet.updateDelStatus(mData[position].readId, object : NewCommonNet.onDeleteCallBack {
                            override fun onLogout(code: Int, msg: String?) {}
                            override fun onFail(code: Int, msg: String?) {
                                DPToast.show(activity, msg.toString())
                            }
                            override fun onSuccess(status: Int, msg: String?) {
                                mData.remove(mData[position])
                                newNoticeAdapter.notifyItemRemoved(position)
                                // Rebinding from position to the end gives the later rows their
                                // shifted positions for the click callbacks.
                                newNoticeAdapter.notifyItemRangeChanged(position,mData.size)
                            }
                        })
                    }
                })
                dialog.showDialog(activity)
            }
        })
        pullToRefreshLayout_notice_new.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                isLoading = true
                state_refreshLayout = 10
                pager = 1
                // The list is cleared before the request is made, so a failed refresh leaves it
                // empty. Resetting pager to 1 restarts paging from the first page.
                mData.clear()
                newNoticeAdapter.notifyDataSetChanged()
                initLoadData()
            }

            override fun loadMore() {

                isLoading = true
                state_refreshLayout = 11
                //判断是否加载完毕
                if (!isLastPage) { //没有加载完毕
                    // For example, after page 2 is shown pager becomes 3, and onFail lowers it
                    // back to 2 so the next attempt asks for the same page.
                    pager++
                    initLoadData()
                } else {
                    DPToast.show(activity,"已经全部加载完毕")
                    // No request is made on this path, so the load-more spinner is closed here
                    // directly.
                    finishRefreshLayoutState(state_refreshLayout)
                }
            }
        })

        tv_notice_new_read.setOnClickListener {
            NewCommonNet.updateReadStatus(object : NewCommonNet.OnUpdateReadStatusByIdCallBack{
                override fun onLogout(code: Int, msg: String?) {}

                override fun onFail(code: Int, msg: String?) {
                    Toast.makeText(context,msg,Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(status: Int, msg: String?) {
                    // After the server accepts, every loaded item is marked read locally instead
                    // of being fetched again.
                    for (i in 0 until mData.size) {
                        mData[i].isReadStatus = true
                    }
                    newNoticeAdapter.notifyDataSetChanged()
                }

            })
        }
    }

    override fun initLoadData() {
        NewCommonNet.NotifyRead(context,pager,10, object : NewCommonNet.OnNotifyReadCallBack {
            override fun onLogin(code: Int, msg: String?) {
                finishRefreshLayoutState(state_refreshLayout)
                // The logout prompt is shown only when NewUserData.offline is 0.
                if (NewUserData.offline == 0) {
                    DPUtils.showLogout(activity, 0, cl_notice)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                if (state_refreshLayout == 11) {
                    pager--
                }
                finishRefreshLayoutState(state_refreshLayout)
                Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(status: Int, msg: String?) {
                // msg carries the JSON body. Each entry of data.content is copied field by field
                // into a NewNoticeModel and appended, so load-more adds a page after the existing
                // items.
                var list = Gson().fromJson(msg, NotifyModel::class.java)

                for (i in 0 until list.data.content.size) {
                    var mNoticeModel= NewNoticeModel(
                        list.data.content[i].notifyContentId,
                        list.data.content[i].notifyId,
                        list.data.content[i].notifyIntroduction,
                        list.data.content[i].notifyPushTime,
                        list.data.content[i].notifyTitle,
                        list.data.content[i].notifyType,
                        list.data.content[i].notifyUrl,
                        list.data.content[i].readId,
                        list.data.content[i].isReadStatus
                    )
                    mData.add(mNoticeModel)
                }

                // The empty-state views follow the size of the whole list, not of this page alone.
                if (mData.size==0){
                    iv_inform_no.visibility = View.VISIBLE
                    tv_inform_no.visibility = View.VISIBLE
                }else{
                    iv_inform_no.visibility = View.GONE
                    tv_inform_no.visibility = View.GONE
                }

                isLastPage = list.data.isIsLastPage
                pager = list.data.pageNum
                newNoticeAdapter.notifyDataSetChanged()
                finishRefreshLayoutState(state_refreshLayout)
                // Turns the load-more gesture off once the server reports the last page.
                pullToRefreshLayout_notice_new.setCanLoadMore(!isLastPage)
            }
        });
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes any spinner still open. The safe calls in finishRefreshLayoutState allow for the
        // layout reference being null at this point.
        finishRefreshLayoutState(state_refreshLayout)
    }

    /**
     * 关闭刷新状态（10：下拉刷新，11：上拉加载）
     */
    private fun finishRefreshLayoutState(state: Int) {
        // isLoading stops a spinner from being closed twice. It is cleared only when state is 10
        // or 11, so a state of 0 leaves it set.
        if (isLoading) {
            if (state == 10) {
                pullToRefreshLayout_notice_new?.finishRefresh()
                isLoading = false
            } else if (state == 11) {
                pullToRefreshLayout_notice_new?.finishLoadMore()
                isLoading = false
            }
        }
    }

}
