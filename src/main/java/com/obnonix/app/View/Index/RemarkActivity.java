/*
 * Shows the comment list for the item named by the "id" and "type" intent extras. Pages of 20 are
 * fetched through NewCommonNet.getRemarkList into mList, which the RemarkAdapter renders from the
 * same list instance. Pull-down resets page to 1 and rebuilds the list; pull-up increments page
 * and appends, and a failed append steps page back. Tapping a comment or the add bar opens
 * AddRemarkDialog, whose success reloads page 1. A long press opens CommonListDialog, whose choice
 * returns through onSuccess and either deletes the user's own comment or copies the text.
 * isLoading keeps one request in flight.
 */
package com.obnonix.app.View.Index;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.PullToRefreshLayoutFooterView;
import com.obnonix.app.Common.PullToRefreshLayoutHeadView;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Model.DP.DPUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.RemarkModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.AddRemarkDialog;
import com.obnonix.app.View.Dialog.CommonListDialog;
import com.obnonix.app.View.Index.Adapter.RemarkAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import leo.work.support.Base.Activity.ProActivity;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Widget.TopBar;

public class RemarkActivity extends ProActivity
        implements RemarkAdapter.OnRemarkAdapterCallBack
        , AddRemarkDialog.OnAddRemarkDialogCallBack, CommonListDialog.OnCommonListDialogCallBack {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;        // 顶部
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.LL_Remark)
    LinearLayout LL_Remark;    // 添加评论

    /**
     * page is 1-based and is advanced before the request is sent; size is the page length passed
     * to the server.
     */
    private int page = 1, size = 20;
    private String title, id, type;
    private List<RemarkModel> mList;
    private RemarkAdapter adapter;
    /**
     * Set in onLongClickItem and read in onSuccess, so the dialog choice is always interpreted
     * against the most recently long-pressed comment.
     */
    private boolean isYouSend = false;    // 是否是自己的评论
    /**
     * Passed to Tool.loadMoreOver to end the matching refresh or load-more animation; it stays
     * empty until a pull gesture sets it.
     */
    private String loadType = "";
    /**
     * The id and row captured on long press, kept for onSuccess and delRemark after the menu
     * dialog closes.
     */
    private int commentId;
    private int position;

    @Override
    protected int setLayout() {
        return R.layout.activity_remark;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        mList = new ArrayList<>();
        mTopBar.setTitle(title);
        // The adapter receives mList itself, so in-place changes to mList followed by
        // notifyDataSetChanged are what update the screen.
        adapter = new RemarkAdapter(activity, context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
        mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));
    }

    /**
     * 获取评论列表
     *
     * @param isRefresh    是否刷新
     * @param saveLastData 是否保留已有数据并追加
     */
    @Override
    protected void loadData(final boolean isRefresh, final boolean saveLastData) {
        // Drops a call while a request is running; every callback branch below resets isLoading so
        // later loads can proceed.
        if (isLoading) {
            return;
        }
        isLoading = true;
        NewCommonNet.getRemarkList(id, type, page, size, new NewCommonNet.OnGetRemarkListCallBack() {
            @Override
            public void onSuccess(List<RemarkModel> hotList, List<RemarkModel> newList, boolean isLastPage) {
                // Append path: only the newest comments are added and no header rows are added, so
                // hot comments appear only after a full reload.
                if (saveLastData) {
                    mList.addAll(newList);
                } else {
                    // A full reload rebuilds the rows as an optional "热评" header plus hot
                    // comments, then a "最新" header plus new comments. For example, 2 hot and 5 new
                    // give 1+2+1+5 = 9 rows; with no hot comments only the "最新" header and the new
                    // comments appear.
                    mList.clear();
                    if (hotList.size() > 0) {
                        mList.add(new RemarkModel(1, "热评"));
                        mList.addAll(hotList);
                    }

                    mList.add(new RemarkModel(1, "最新"));
                    mList.addAll(newList);
                }
                adapter.notifyDataSetChanged();
                isLoading = false;
                Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                // Pull-up is disabled once the server reports the last page, and re-enabled by any
                // later load that is not the last.
                mPullToRefreshLayout.setCanLoadMore(!isLastPage);
                // When the screen was opened from a notification whose "status" extra is 0, marks
                // it read after each successful load; a missing status defaults to -1 and skips
                // this.
                if (getIntent().hasExtra("notifyId")) {
                    String notifyId = getIntent().getStringExtra("notifyId");
                    int nStatus = getIntent().getIntExtra("status", -1);
                    if (nStatus == 0) {
                        readNotify(notifyId);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                isLoading = false;
                Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                // Undoes the page++ from loadMore, so the next pull-up requests the same page
                // again.
                if (saveLastData) {
                    page--;
                }
            }

            @Override
            public void onLogin(int code, String msg) {
                // The logout prompt is shown only when the stored offline flag is 1; otherwise the
                // login response just ends loading.
                if (NewUserData.INSTANCE.getOffline() == 1) {
                    DPUtils.showLogout(activity, 1, ll_remark);
                }
                isLoading = false;
                Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                if (saveLastData) {
                    page--;
                }
            }
        });

    }

    @Override
    protected void initListener() {
        mTopBar.setOnClickListener(new TopBar.OnBreakClickListener() {
            @Override
            public void OnBreakClick() {
                finish();
            }

            @Override
            public void OnMenuClick() {

            }
        });

        LL_Remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddRemarkDialog dialog = new AddRemarkDialog();
                // A top-level comment, so the reply name, quote, time and sender are all passed
                // empty.
                dialog.setData(type, id, "",//回复评论的昵称或回复的原文作者(如果有，否则为空）
                        "", "", "", RemarkActivity.this);
                dialog.showDialog(activity);
            }
        });

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                loadType = "下拉刷新";
                // The body of loadData reads only saveLastData, and false selects the full rebuild
                // of the list.
                loadData(false, false);
            }

            @Override
            public void loadMore() {
                // While a request is running, only the footer animation is stopped; page is left
                // alone so it still matches the data already loaded.
                if (isLoading) {
                    Tool.loadMoreOver("上拉加载更多", mPullToRefreshLayout);
                    return;
                }
                page++;
                loadType = "上拉加载更多";
                loadData(false, true);
            }
        });
    }

    @Override
    public void onClickItem(int position, RemarkModel item) {
        AddRemarkDialog dialog = new AddRemarkDialog();
        // A reply passes the author's name, an "author:content" quote, the creation time and the
        // sender to the dialog.
        dialog.setData(type, id, item.getUsername(),//回复评论的昵称或回复的原文作者(如果有，否则为空）
                item.getUsername() + ":" + item.getContent(),
                item.getCreatetime(), item.getSender(), this);
        dialog.showDialog(activity);
    }

    @Override
    public void onLongClickItem(int position, int commentId) {
        Log.d("评论", String.valueOf(commentId));
        this.commentId = commentId;
        this.position = position;

        List<String> mChoose = new ArrayList<>();
        String userUuid = NewUserData.INSTANCE.getUserId();
        String sender = mList.get(position).getSender();
        // Delete is offered only when the user is logged in and the row's sender equals the stored
        // user id; every other case offers copy. The menu always holds exactly one entry.
        if (!NewUserData.INSTANCE.getLoginState() || !sender.equals(userUuid)) {
            isYouSend = false;
        } else {
            isYouSend = true;
        }
        if (isYouSend) {
            mChoose.add("删除");
        } else {
            mChoose.add("复制评论内容");
        }
        CommonListDialog dialog = new CommonListDialog();
        dialog.setCallBack(mChoose, this);
        dialog.showDialog(activity);
    }

    @Override
    public void remarkSuccess() {
        // 评论成功刷新: from the first page, where the new comment is
        page = 1;
        // Reloads from page 1 so the new comment shows up in the rebuilt list.
        loadData(true, false);
    }

    @Override
    public void onSuccess(int index) {
        if (isYouSend) {
            delRemark(position);
        } else {
            Tool.Copy(activity, mList.get(position).getContent());
            Toast.makeText(context, "已复制评论", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 长按继续删除产生的事件
     *
     * @param position
     */
    private void delRemark(int position) {
        // Deletes by the stored commentId rather than the position argument; on success it removes
        // every row with that id using the iterator, which allows removal during the loop.
        NewCommonNet.delRemark(commentId, new NewCommonNet.OnDelRemarkCallBack() {
            @Override
            public void onSuccess() {
                Iterator<RemarkModel> iterator = mList.iterator();
                while (iterator.hasNext()) {
                    RemarkModel remarkModel = iterator.next();
                    if (remarkModel.getCommentId() == commentId) {
                        iterator.remove();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLogin(int code, String msg) {

            }
        });
    }

    /**
     * Marks the notification read; a result of 1 is only logged, and a failure is shown as a
     * toast.
     */
    private void readNotify(String id) {
        CommonNet.readNotify(id, new CommonNet.OnReadNotifyCallBack() {
            @Override
            public void onSuccess(int result) {
                if (1 == result) {
                    Log.e("RemarkActivity", "onSuccess: readNotifySuccess");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
