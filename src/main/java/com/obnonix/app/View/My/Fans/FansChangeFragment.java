/*
 * Pages through the changed-fans list from NewCommonNet.getFansChange into FansChangeAdapter,
 * using the same layout and view ids as the new-fans page. A pull-down refresh reloads page 1 with
 * isSaveLastData false, and a pull-up asks for the next page with it true. The loadData callbacks
 * then update mList, the empty-state views and whether more pages can load. currentPage, loadType
 * and the inherited isLoading flag are the state shared by the gestures and those callbacks.
 */
package com.obnonix.app.View.My.Fans;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.app.Common.PullToRefreshLayoutFooterView;
import com.obnonix.app.Common.PullToRefreshLayoutHeadView;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Model.DP.DPUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.FansChangeModel;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.Fans.Adapter.FansChangeAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.ProFragment;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

// 变迁粉丝
public class FansChangeFragment extends ProFragment {

    private RecyclerView mRecyclerView;
    private FansChangeAdapter adapter;
    private List<FansChangeModel> mList;

    /**
     * Page requested next; it starts at 1, loadMore raises it before loading, and it is lowered
     * again when a load-more fails or comes back empty.
     */
    private int currentPage = 1;
    private final int pageSize = 20;


    private PullToRefreshLayout mPullToRefreshLayout;
    private String loadType = "";//上拉加载更多/下拉刷新

    private ConstraintLayout constraintLayout;
    private ImageView iv_fans_no;
    private TextView tv_fans_no;

    @Override
    protected int setLayout() {
        return R.layout.fragment_change_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mPullToRefreshLayout = view.findViewById(R.id.mPullToRefreshLayout);
        // Looked up by cl_fans_add because this page inflates the same layout as FansAddFragment;
        // it anchors the logout prompt.
        constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_fans_add);

        iv_fans_no = view.findViewById(R.id.iv_fans_no);
        tv_fans_no = view.findViewById(R.id.tv_fans_no);

        mList = new ArrayList<>();
        adapter = new FansChangeAdapter(activity,context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // 下拉刷新相关
        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
        mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));
    }

    @Override
    protected void loadData(boolean isLoadingDialog, boolean isSaveLastData) {
        // A refresh or load-more that arrives while a request is running goes no further than this
        // check.
        if (isLoading) {
            return;
        }

        isLoading = true;
        NewCommonNet.getFansChange(NewUserData.INSTANCE.getToken(), currentPage, pageSize, new NewCommonNet.OnFansChangeCallBack() {
            @Override
            public void onFail(int status, String info) {
                isLoading = false;
                if (isSaveLastData) {
                    // Rolls back the increment from loadMore: currentPage 3 after a failed
                    // load-more returns to 2, so a retry asks for page 3 again.
                    currentPage--;
                }
                Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                // Failures are reported with a short system Toast of the server's info text.
                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(List<FansChangeModel> data, boolean isLastData) {
                // Passes isSaveLastData so LeoSupport.setList can decide how the new page combines
                // with mList; notifyDataSetChanged then redraws every row.
                LeoSupport.setList(mList, data, isSaveLastData);
                adapter.notifyDataSetChanged();
                isLoading = false;


                Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                // Empty load-more result: step back so currentPage again names the last page that
                // returned rows.
                if(isSaveLastData && data.size() == 0){
                    currentPage--;
                }

                if (mList.size() == 0) {
                    iv_fans_no.setVisibility(View.VISIBLE);
                    tv_fans_no.setVisibility(View.VISIBLE);
                } else {
                    iv_fans_no.setVisibility(View.GONE);
                    tv_fans_no.setVisibility(View.GONE);
                }

                // isLastData from the server turns off pull-up loading, and a later result with
                // isLastData false turns it back on.
                mPullToRefreshLayout.setCanLoadMore(!isLastData);
            }

            // 重新登录
            @Override
            public void onLogin(int status, String info) {
                isLoading = false;
                Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                // The pull indicator is closed first either way; the logout prompt is shown only
                // when getOffline() returns 0.
                if (NewUserData.INSTANCE.getOffline() == 0) {
                    DPUtils.showLogout(activity, 0, constraintLayout);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                currentPage = 1;
                loadType = "下拉刷新";
                loadData(false, false);
            }
            @Override
            public void loadMore() {
                currentPage++;
                loadType = "上拉加载更多";
                loadData(false, true);
            }
        });
    }
}
