/*
 * Lists the user's collected courses in pages of 10, with pull-to-refresh and load-more. Both
 * gestures, and each return to the foreground, go through getUserCollect, which records whether it
 * serves a refresh (10) or a load-more (11). The response then replaces or extends mList, updates
 * the page counter and last-page flag, and ends the matching spinner. A login callback from the
 * server ends the spinner and may show the logout prompt.
 */
package com.obnonix.app.View.My;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.PullToRefreshLayoutFooterView;
import com.obnonix.app.Common.PullToRefreshLayoutHeadView;
import com.obnonix.app.Model.CourseCollectionModel;
import com.obnonix.app.Model.DP.DPUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.Adapter.CollectionAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class CollectionActivity extends BaseActivity {


    private static final String TAG = "CollectionActivity";


    /*
     * 跳转活动(CollectionActivity)的方法
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, CollectionActivity.class);
        activity.startActivity(intent);
    }

    /*
     * Adapter所需要的数据,用于初始化
     */
    private List<CourseCollectionModel> mList;
    private CollectionAdapter adapter;
    /**
     * Page last requested. A successful response overwrites it with the page number the server
     * reports.
     */
    private int currentPage = 1;
    private int size = 10;
    /**
     * Set from each successful response. While true, load-more only shows a toast and sends no
     * request.
     */
    private boolean isLastPage = false;
    // 10: 下拉刷新, 11: 上拉加载
    private int state_refreshLayout;


    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.LL_back)
    LinearLayout LL_back;


    @Override
    protected int setLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        RecyclerSupport.addLine(context, mRecyclerView);
        // The adapter holds mList itself, so later changes to the list show up through
        // notifyDataSetChanged without a new adapter.
        adapter = new CollectionAdapter(activity, context, mList);
        mRecyclerView.setAdapter(adapter);

        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
        mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));

    }

    @Override
    protected void loadData() {
        // Asks the layout to start its own refresh animation and refresh cycle.
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                state_refreshLayout = 10;
                currentPage = 1;
                getUserCollect(currentPage, size);
            }

            @Override
            public void loadMore() {
                state_refreshLayout = 11;
                if (!isLastPage) {
                    currentPage++;
                    getUserCollect(currentPage, size);
                } else {
                    // No request is sent on the last page, so the footer is closed here or it
                    // would keep spinning.
                    Toast.makeText(context, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                    finishRefreshLayoutState(state_refreshLayout);
                }

            }
        });
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The first page is requested again every time the screen returns to the foreground, and
        // replaces the list (after a load-more it would otherwise be appended to it).
        state_refreshLayout = 10;
        currentPage = 1;
        getUserCollect(currentPage, size);
    }

    private void getUserCollect(int currentPage, int size) {
        // Copied into a final local so the callback ends the spinner for the gesture that started
        // this request, even if another gesture changes the field before the reply arrives.
        final int state = state_refreshLayout;
        NewCommonNet.userCollect(NewUserData.INSTANCE.getToken(), currentPage, size, new NewCommonNet.OnUserCollectCallBack() {

            @Override
            public void onFail(int errorCode, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // A failed refresh empties the whole list; a failed load-more keeps it and
                // rolls the page counter back.
                if (state == 11) {
                    // Uses the page parameter, not the field. A load-more for page 3 that fails
                    // sets the counter to 2, so the next load-more asks for page 3 again.
                    CollectionActivity.this.currentPage = currentPage - 1;
                } else {
                    mList.clear();
                }
                adapter.notifyDataSetChanged();
                finishRefreshLayoutState(state);
            }

            @Override
            public void onSuccess(List<CourseCollectionModel> content, int page, boolean last, int
                    number) {
                switch (state) {
                    case 10:
                        // Refresh results go in with false and load-more results with true,
                        // matching the replace-or-append split described in onResume.
                        LeoSupport.setList(mList, content, false);
                        break;
                    case 11:
                        LeoSupport.setList(mList, content, true);
                        break;
                }
                adapter.notifyDataSetChanged();
                isLastPage = last;
                // The server's page number becomes the counter, so the next load-more asks for the
                // page after it.
                CollectionActivity.this.currentPage = number;
                finishRefreshLayoutState(state);
            }

            @Override
            public void onLogin(int errorCode, String message) {
                finishRefreshLayoutState(state);
                // The logout prompt is shown only when getOffline() returns 0.
                if(NewUserData.INSTANCE.getOffline() == 0){
                    DPUtils.showLogout(activity, 0, LL_back);
                }
            }
        });

    }



    /*
     * 完成刷新结果状态的改变
     */
    private void finishRefreshLayoutState(int state) {
        // Any state other than 10 or 11, such as the field's initial 0, ends nothing.
        switch (state) {
            case 10:
                mPullToRefreshLayout.finishRefresh();
                break;
            case 11:
                mPullToRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation of the most recent gesture in case its request has not returned by
        // now.
        finishRefreshLayoutState(state_refreshLayout);
    }
}
