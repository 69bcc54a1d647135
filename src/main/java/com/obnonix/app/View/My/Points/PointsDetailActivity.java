/*
 * Shows a paged list of points records with the running total. Page 1 is reloaded each time the
 * screen returns, and the user can pull down to refresh or pull up for the next page. The refresh
 * listener and onResume each set a mode flag and a page number, then call getIntergral. Its
 * callback reads that flag to decide whether to replace or append to the shared list, and which
 * spinner to close. Tapping the top banner opens the exchange screen.
 */
package com.obnonix.app.View.My.Points;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.PullToRefreshLayoutFooterView;
import com.obnonix.app.Common.PullToRefreshLayoutHeadView;
import com.obnonix.app.Model.PointsDetailModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.Adapter.PointsDetailAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.RecyclerSupport;

public class PointsDetailActivity extends BaseActivity {

    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.RL_top)
    RelativeLayout RL_top;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backing list passed to the adapter. It is cleared and refilled in place, and the adapter is
     * notified after each change.
     */
    private List<PointsDetailModel> mList;
    private PointsDetailAdapter adapter;
    /**
     * Page number sent with the next request; the first page is 1.
     */
    private int currentPage = 1;
    private int size = 10;
    /**
     * Taken from the last successful response. Once it is true, loadMore stops requesting pages.
     */
    private boolean isLastPage = false;
    /**
     * Records which action started the pending request: 0 for the onResume load, 10 for pull to
     * refresh, 11 for load more. Both the response handler and finishRefreshLayoutState branch on
     * it.
     */
    private int state_refreshLayout;

    @Override
    protected int setLayout() {
        return R.layout.activity_points_detail;
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        adapter = new PointsDetailAdapter(activity, context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Custom header and footer views, shown while refreshing and while loading more.
        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
        mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RL_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PointsExchangeActivity.startFrom(activity);
            }
        });

        // Both gestures set state_refreshLayout before any request, so the response knows whether
        // to replace or append.
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                state_refreshLayout = 10;
                currentPage = 1;
                getIntergral(currentPage,size);
            }

            @Override
            public void loadMore() {
                // The mode is set even when no request follows, so the footer spinner can still be
                // closed in the else branch.
                state_refreshLayout = 11;
                if(!isLastPage){
                    currentPage++;
                    getIntergral(currentPage,size);
                }else{
                    // On the last page no request is sent. The load-more spinner is closed right
                    // away; otherwise nothing would ever end it.
                    Toast.makeText(context,"已经全部加载完毕",Toast.LENGTH_SHORT).show();
                    finishRefreshLayoutState(state_refreshLayout);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * 每次返回重新获取数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. It requests page 1, and the response replaces the
        // list as a load that no gesture started.
        state_refreshLayout = 0;
        currentPage = 1;
        getIntergral(currentPage,size);
    }

    /**
     * Fetches one page of points records. Both callbacks end with finishRefreshLayoutState, so the
     * spinner for the current mode closes whether the request succeeds or fails.
     */
    private void getIntergral(int page,int pageSize) {
        CommonNet.getIntergral(page, pageSize, new CommonNet.OnGetIntergralCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                mList.clear();
                adapter.notifyDataSetChanged();
                finishRefreshLayoutState(state_refreshLayout);
            }

            @Override
            public void onSuccess(int code, int total, boolean last, int size, List<PointsDetailModel> list) {
                // The total is updated from every successful response, whichever page it carried.
                tv_total.setText(String.valueOf(total));
                // Modes 0 and 10 replace the list with the returned page, while mode 11 appends
                // it. For example, a refresh returning 10 items followed by a load more returning
                // 10 leaves 20 in the list.
                if(state_refreshLayout == 0){
                    mList.clear();
                    mList.addAll(list);
                }else {
                    switch (state_refreshLayout) {
                        case 10:
                            mList.clear();
                            mList.addAll(list);
                            break;
                        case 11:
                            mList.addAll(list);
                            break;
                    }
                }
                adapter.notifyDataSetChanged();
                // Stored so the next loadMore knows whether another page exists.
                isLastPage = last;
                currentPage = code;
                finishRefreshLayoutState(state_refreshLayout);
            }
        });

    }
    /**
     * Closes the refresh header for mode 10 or the load-more footer for mode 11. Mode 0 opened no
     * spinner, so it does nothing.
     */
    private void finishRefreshLayoutState(int state_refreshLayout){
        switch (state_refreshLayout){
            case 10:
                mPullToRefreshLayout.finishRefresh();
                break;
            case 11:
                mPullToRefreshLayout.finishLoadMore();
                break;
        }
    }

    /**
     * 销毁时结束刷新/加载状态
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finishRefreshLayoutState(state_refreshLayout);
    }

    /**
     * Opens this screen from the given activity, with no extras.
     */
    public static void startFrom(Activity activity) {
        activity.startActivity(new Intent(activity, PointsDetailActivity.class));
    }


}
