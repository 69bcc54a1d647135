/*
 * Shows a paged, sortable list of free courses with pull-to-refresh and load-more. initData builds
 * the adapter over mList, and initListener wires every trigger. Each trigger sets page,
 * rankPosition and loadType, then calls loadData, which asks NewCommonNet.freeCourseList for the
 * page and either replaces or appends to mList depending on isSaveLastData. The page counter is
 * rolled back when appending fails or returns nothing.
 */
package com.obnonix.app.View.Index;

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
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Dao.CourseListModel;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.RankDialog;
import com.obnonix.app.View.Index.Adapter.FreeAdapter;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.ProActivity;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.StatusView;
import leo.work.support.Widget.TopBar;

/**
 * 描述：免费课程列表界面
 */

public class FreeActivity extends ProActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mStatusView)
    StatusView mStatusView;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.LL_Rank)
    LinearLayout LL_Rank;
    @BindView(R.id.tv_Rank)
    TextView tv_Rank;
    @BindView(R.id.LL_Admin) LinearLayout LL_Admin;

    private List<CourseListModel> mList;
    private FreeAdapter adapter;

    /**
     * Sort order chosen in RankDialog; 0 and 1 both show the "by time" label, and 2 shows "by play
     * count".
     */
    private int rankPosition = 0;//排序方式
    /**
     * Page numbers start at 1; refresh and a sort change reset to 1, and load-more increments
     * before the request.
     */
    private int page = 1;
    private final int size = 20;
    /**
     * Records which gesture started the load so that Tool.loadMoreOver can finish the matching
     * animation; it is empty for the first load and for a sort change.
     */
    private String loadType = "";

    @Override
    protected int setLayout() {
        return R.layout.activity_free;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        // The adapter shares mList, so loadData only changes the list's contents and then calls
        // notifyDataSetChanged.
        adapter = new FreeAdapter(activity, context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
        mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));
    }

    @Override
    protected void loadData(boolean isShowLoginPopWin, final boolean isSaveLastData) {
        mStatusView.showStatusView("Loading", context);
        mStatusView.setVisibility(View.VISIBLE);

        NewCommonNet.freeCourseList(rankPosition, page, size, new NewCommonNet.OnCourseListCallBack() {
            @Override
            public void onSuccess(List<CourseListModel> mList2, boolean isLastPage) {
                // The list is filled from mList2, either appended or replaced according to
                // isSaveLastData.
                LeoSupport.setList(mList, mList2, isSaveLastData);
                adapter.notifyDataSetChanged();

                isLoading = false;
                Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                // An empty appended page is not kept: if page 3 returns nothing, page goes back to
                // 2, so the next load-more asks for 3 again.
                if (isSaveLastData && mList2.size() == 0)//加载更多为空
                    page--;
                mStatusView.setVisibility(View.GONE);//隐藏加载状态图
                //没有更多数据时禁止上拉加载
                mPullToRefreshLayout.setCanLoadMore(!isLastPage);
            }

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                isLoading = false;
                Tool.loadMoreOver(loadType,mPullToRefreshLayout);
                // A failed load-more keeps the current list and undoes the page increment; a
                // failed first or refresh load shows the network-error view with the message.
                if (isSaveLastData) {
                    page--;
                    mStatusView.setVisibility(View.GONE);//隐藏加载状态图
                } else {
                    mStatusView.showStatusView("NullNetwork", context);
                    mStatusView.setTiShiText(msg);
                    mStatusView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLogin(int code, String msg) {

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
        LL_Rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RankDialog rankDialog = new RankDialog();
                rankDialog.setData(rankPosition, new RankDialog.OnRankDialogCallBack() {
                    @Override
                    public void clickRank(int rank) {
                        rankPosition = rank;
                        // Any other value leaves the label unchanged, though it is still used for
                        // the request.
                        switch (rankPosition) {
                            case 0:
                            case 1:
                                tv_Rank.setText("按时间");
                                break;
                            case 2:
                                tv_Rank.setText("按播放量");
                                break;
                        }
                        // A new order starts again at page 1 and replaces the list, since
                        // isSaveLastData is false.
                        page = 1;//排序变化后从第一页重新加载
                        loadData(true, false);
                    }
                });
                rankDialog.showDialog(activity);
            }
        });
        LL_Admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users open the admin book list with type -1; otherwise the login
                // screen opens instead.
                if (NewUserData.INSTANCE.getLoginState()){
                    Intent intent = new Intent(context, AdminBookListActivity.class);
                    intent.putExtra("type",-1);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    startActivity(intent);
                }
            }
        });
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 1;//页数置为第一页
                loadType = "下拉刷新";
                loadData(false, false);
            }

            @Override
            public void loadMore() {
                page++;//页数+1
                loadType = "上拉加载更多";
                // Appends the next page; if it fails or comes back empty, loadData restores the
                // page number.
                loadData(false, true);
            }
        });
        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void OnBtnClick() {
                // The status view's button retries as a fresh load with the current page and
                // order.
                loadData(true, false);
            }
        });
    }
}
