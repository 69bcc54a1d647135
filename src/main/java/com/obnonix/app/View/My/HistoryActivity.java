/*
 * Shows the signed-in user's history as a paged, pull-to-refresh list, and lets the user delete
 * one entry or clear them all on the server. The refresh listener and onResume set
 * state_refreshLayout and currentPage, then call getHistory. Its callbacks read that state when
 * the response arrives, to choose between replacing and appending to mList and to pick which
 * indicator finishRefreshLayoutState closes. mList is the list handed to HistoryAdapter, so every
 * change to it is followed by notifyDataSetChanged. A login callback from any request closes
 * nothing on the delete paths; it only shows the logout dialog when getOffline() is 0.
 */
package com.obnonix.app.View.My;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.PullToRefreshLayoutFooterView;
import com.obnonix.app.Common.PullToRefreshLayoutHeadView;
import com.obnonix.app.Model.DP.DPUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.HistoryModel;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.Adapter.HistoryAdapter;
import com.obnonix.app.Widget.DPAlertDialog;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 播放历史
 */
public class HistoryActivity extends BaseActivity {
    private static final String TAG = "HistoryActivity";

    /**
     * 控件声明
     */
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;//下拉刷新上啦加载控件
    @BindView(R.id.LL_back)
    LinearLayout LL_back;//退出当前页面
    @BindView(R.id.tv_clear)
    TextView tv_clear;//清空播放历史
    @BindView(R.id.mRecyclerView)
    RecyclerView mRcyclerView;//历史列表

    /**
     * 变量声明
     */
    private List<HistoryModel> mList;//历史列表的数据
    private HistoryAdapter adapter;//历史列表的适配器
    /**
     * Set to 1 on refresh and on resume, advanced before each load-more request, and overwritten
     * with the server's nextPage after every successful load.
     */
    private int currentPage = 1;//当前页码
    private int size = 10;//每页的数量
    /**
     * Taken from each successful response; while true, loadMore sends no request and only closes
     * its indicator.
     */
    private boolean isLastPage = false;//是否最后一页
    /**
     * 10 means refresh and 11 means load more; it stays 0 until the first request. The value is
     * read when a response arrives, so if a load-more starts before a refresh returns, that
     * refresh's response is treated as load more.
     */
    private int state_refreshLayout;//当前页面刷新控件的状态

    /**
     * 跳入界面
     * @param activity
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, HistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) { }

    @Override
    protected int setLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected void initData() {
        // The list must exist before the adapter is built, because the adapter receives this same
        // list object.
        mList = new ArrayList<>();
        //设置列表布局器
        RecyclerSupport.setLinearLayoutManager(context, mRcyclerView);
        //列表添加分隔线
        RecyclerSupport.addLine(context, mRcyclerView);
        //设置适配器
        adapter = new HistoryAdapter(activity, context, mList, new HistoryAdapter.OnClearHistoryListener() {
            @Override
            public void onClear(String id, int position) {
                //删除播放记录
                deleteHistory(id, position);
            }
        });
        mRcyclerView.setAdapter(adapter);
        // Makes item change animations instant, so rows redrawn by notifyDataSetChanged show no
        // change animation.
        mRcyclerView.getItemAnimator().setChangeDuration(0);

        //设置下拉刷新的视图
        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
        //设置上啦加载的视图
        mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));
    }

    @Override
    protected void loadData() {
        //刷新数据
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        //设置下拉刷新上啦加载的接口回调
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                state_refreshLayout = 10;
                currentPage = 1;
                //获取当前页面历史列表数据
                getHistory(currentPage, size);
            }

            @Override
            public void loadMore() {
                // Set even when no request follows, so finishRefreshLayoutState closes the
                // load-more indicator and not the refresh one.
                state_refreshLayout = 11;
                if (!isLastPage) {
                    // For example, with currentPage at 2 this asks for page 3; if that fails,
                    // onFail steps it back to 2.
                    currentPage++;
                    getHistory(currentPage, size);
                } else {
                    Toast.makeText(context, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                    finishRefreshLayoutState(state_refreshLayout);//结束刷新或者加载更多的状态
                }
            }
        });

        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button triggers deleteAllHistory; cancel passes a null
                // listener.
                DPAlertDialog dialog = new DPAlertDialog(HistoryActivity.this).builder();
                dialog.setGone()
                        .setTitle("清空播放历史", "#000000", 20)
                        .setMsg("清空后播放历史不可恢复", "#333333", 14)
                        .setNegativeButton("取消", "#555555", 16, null)
                        .setPositiveButton("确认", "#FF3602", 16, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //批量删除播放历史
                                deleteAllHistory();
                            }
                        });
                dialog.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次加入这个页面一定要刷新列表数据
        state_refreshLayout = 10;
        currentPage = 1;
        getHistory(currentPage, size);
    }

    /**
     * 获取历史
     * @param page
     * @param size
     */
    private void getHistory(int page, int size) {
        // The response arrives through exactly one of onFail, onSuccess or onLogin, and each of
        // them closes the indicator matching state_refreshLayout.
        NewCommonNet.history("", page, size, new NewCommonNet.OnHistoryCallBack() {
            @Override
            public void onFail(int type, String msg) {
                // Only types 0 and -1 get a toast. Every failure type still closes the indicator,
                // and a failed refresh clears the list.
                if (type == 0) {
                    Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                } else if (type == -1) {
                    Toast.makeText(context, "服务器发生异常情况，请稍后再试", Toast.LENGTH_SHORT).show();
                }
                // A failed load-more keeps the entries already loaded and steps the page back.
                if (state_refreshLayout == 10) {
                    mList.clear();
                } else if (state_refreshLayout == 11) {
                    currentPage--;
                }
                adapter.notifyDataSetChanged();
                finishRefreshLayoutState(state_refreshLayout);//结束刷新或者加载更多的状态
            }

            @Override
            public void onSuccess(List<HistoryModel> result, int total, boolean isLast, int nextPage) {
                // State 10 passes false to LeoSupport.setList and state 11 passes true, so a
                // refresh and a load-more handle the earlier entries of mList differently; any
                // other state leaves mList as it was.
                switch (state_refreshLayout) {
                    //刷新
                    case 10:
                        LeoSupport.setList(mList, result, false);
                        break;
                    //加载更多
                    case 11:
                        LeoSupport.setList(mList, result, true);
                        break;
                }
                adapter.notifyDataSetChanged();
                isLastPage = isLast;
                // The server's nextPage replaces the local count, and loadMore increments from
                // this value.
                currentPage = nextPage;
                finishRefreshLayoutState(state_refreshLayout);//结束刷新或者加载更多的状态
            }

            @Override
            public void onLogin(int type, String msg) {
                // The indicator is closed before the dialog check, so it stops even when no logout
                // dialog is shown.
                finishRefreshLayoutState(state_refreshLayout);//结束刷新或者加载更多的状态
                //弹框提示登录失效
                if (NewUserData.INSTANCE.getOffline() == 0) {
                    DPUtils.showLogout(activity, 0, LL_back);
                }
            }
        });
    }

    /**
     * 删除播放记录
     * @param id
     * @param position
     */
    private void deleteHistory(String id, final int position) {
        // The item is captured now, so onSuccess removes that object even if rows have moved while
        // the request was running; if a refresh has replaced the list in the meantime, remove
        // finds no match and the list stays unchanged.
        final HistoryModel item = mList.get(position);
        NewCommonNet.deleteHistory(id, new NewCommonNet.OnDeleteHistoryCallBack() {
            @Override
            public void onFail(int type, String msg) {
                if (type == 0) {
                    Toast.makeText(context, "删除播放记录失败", Toast.LENGTH_SHORT).show();
                } else if (type == -1) {
                    Toast.makeText(context, "服务器发生异常情况，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLogin(int type, String msg) {
                //弹框提示登录失效
                if (NewUserData.INSTANCE.getOffline() == 0) {
                    DPUtils.showLogout(activity, 0, LL_back);
                }
            }

            @Override
            public void onSuccess(int code) {
                //删除本地列表的播放记录
                mList.remove(item);
                adapter.notifyDataSetChanged();
                Toast.makeText(context, "删除播放记录成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 批量删除播放记录
     */
    private void deleteAllHistory() {
        NewCommonNet.batchDeleteHistory(new NewCommonNet.OnBatchDeleteHistoryCallBack() {
            @Override
            public void onFail(int type, String msg) {
                // On a failed clear the server's message is shown as it is, and the list is kept.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLogin(int type, String msg) {
                //弹框提示登录失效
                if (NewUserData.INSTANCE.getOffline() == 0) {
                    DPUtils.showLogout(activity, 0, LL_back);
                }
            }

            @Override
            public void onSuccess(String result) {
                //删除本地列表的播放记录
                mList.clear();
                adapter.notifyDataSetChanged();
                Toast.makeText(context, "清空播放记录成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 结束刷新或者加载更多的状态
     * @param state
     */
    private void finishRefreshLayoutState(int state) {
        // Any other value, including 0 before any request, closes no indicator.
        switch (state) {
            case 10:
                //下拉刷新
                mPullToRefreshLayout.finishRefresh();
                break;
            case 11:
                //上啦加载更多
                mPullToRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //结束刷新或者加载更多的状态
        finishRefreshLayoutState(state_refreshLayout);
    }
}
