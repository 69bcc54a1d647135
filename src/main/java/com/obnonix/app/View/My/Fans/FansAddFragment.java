/*
 * Shows the new-fans list page by page, with pull-down refresh and pull-up loading. initData finds
 * the views, attaches FansAddAdapter over mList and sets the refresh header and footer.
 * initListener sends a refresh to page 1 and a load-more to the next page; both end in loadData,
 * which requests that page from NewCommonNet and then updates the list, the empty-state views and
 * whether more pages can load. currentPage, loadType and the inherited isLoading flag are the
 * state shared by the gestures and the request callbacks.
 */
package com.obnonix.app.View.My.Fans;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.app.Common.PullToRefreshLayoutFooterView;
import com.obnonix.app.Common.PullToRefreshLayoutHeadView;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Model.DP.DPUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.FansAddModel;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.Fans.Adapter.FansAddAdapter;
import com.obnonix.app.Widget.DPToast;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.ProFragment;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

//新增粉丝
public class FansAddFragment extends ProFragment {
    private RecyclerView mRecyclerView;
    private FansAddAdapter adapter;
    private List<FansAddModel> mList;

    /**
     * Page number sent with the request, counted from 1; loadMore raises it before loading, and a
     * failed or empty load-more lowers it again.
     */
    private int currentPage = 1;
    private final int pageSize = 20;

    private PullToRefreshLayout mPullToRefreshLayout;
    /**
     * Names the gesture that started the current request and is passed to Tool.loadMoreOver when
     * that request ends.
     */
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

    @SuppressLint("CutPasteId")
    @Override
    protected void initData() {

        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mPullToRefreshLayout = view.findViewById(R.id.mPullToRefreshLayout);
        constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_fans_add);

        iv_fans_no = view.findViewById(R.id.iv_fans_no);
        tv_fans_no = view.findViewById(R.id.tv_fans_no);

        mList = new ArrayList<>();
        adapter = new FansAddAdapter(activity,context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // 下拉刷新相关
        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
        mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));
    }

    @Override
    protected void loadData(boolean isLoadingDialog, boolean isSaveLastData) {
        // Drops the call while a request is still in flight.
        if (isLoading) {
            return;
        }

        isLoading = true;
        NewCommonNet.getFansAdd(NewUserData.INSTANCE.getToken(), currentPage, pageSize, new NewCommonNet.OnFansAddCallBack() {
            @Override
            public void onFail(int status, String info) {
                isLoading = false;
                if (isSaveLastData) {
                    // Undoes the increment made by loadMore: page 3 shown, load-more asks for page
                    // 4, failure puts currentPage back to 3, so the next pull asks for page 4
                    // again.
                    currentPage--;
                }
                Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                DPToast.INSTANCE.show(activity, info);
            }

            @Override
            public void onSuccess(List<FansAddModel> data, boolean isLastData) {
                // isSaveLastData is true for load-more and false for refresh in initListener, and
                // LeoSupport.setList uses it to decide how the fetched page combines with mList.
                LeoSupport.setList(mList, data, isSaveLastData);
                adapter.notifyDataSetChanged();
                isLoading = false;

                Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                // An empty load-more page leaves currentPage on the last page that had rows, so
                // the next load-more asks for the same following page.
                if(isSaveLastData && data.size() == 0){
                    currentPage--;
                }

                // The empty-state image and text show only when the list has no rows after the
                // update.
                if (mList.size() == 0) {
                    iv_fans_no.setVisibility(View.VISIBLE);
                    tv_fans_no.setVisibility(View.VISIBLE);
                } else {
                    iv_fans_no.setVisibility(View.GONE);
                    tv_fans_no.setVisibility(View.GONE);
                }

                // Pull-up loading stays enabled until the server reports the last page.
                mPullToRefreshLayout.setCanLoadMore(!isLastData);
            }

            @Override
            public void onLogin(int status, String info) { // login
                isLoading = false;
                Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                // The logout prompt appears only when getOffline() returns 0, and it is anchored
                // on constraintLayout.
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
