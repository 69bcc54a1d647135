/*
 * Shows a paged list of FoundModel items fetched through CommonNet.getFound. Pull-to-refresh
 * reloads the first page, and pull-up requests the next one. Every load goes through loadData,
 * which shares the page counter, the loadType label and the isLoading guard with the refresh
 * listener. loadData fills the single mList that FindAdapter renders. Vertical scrolling also
 * posts a PlayBarShowEvent while hasFront is set.
 */
package com.obnonix.app.View.Find;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.PullToRefreshLayoutFooterView;
import com.obnonix.app.Common.PullToRefreshLayoutHeadView;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Model.Event.PlayBarShowEvent;
import com.obnonix.app.Model.FoundModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Find.Adapter.FindAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.ProFragment;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.StatusView;

import org.greenrobot.eventbus.EventBus;

public class FindFragment extends ProFragment {

    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mStatusView)
    StatusView mStatusView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private List<FoundModel> mList;

    /**
     * page counts from 1 and is advanced before a load-more request is sent; size fixes each
     * request at 20 items.
     */
    FindAdapter adapter;  private int page = 1, size = 20;
    /**
     * Set by the refresh listener before each pull-gesture load and handed to Tool.loadMoreOver
     * when that load ends.
     */
    private String loadType = "";

    @Override
    protected int setLayout() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        adapter = new FindAdapter(activity,context,mList);
        RecyclerSupport.setLinearLayoutManager(context,mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
        mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));
    }

    @Override
    protected void initViews(Bundle mSaveInstanceState) {

    }

    @Override
    protected void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only vertical movement counts. dy below 0 (scrolling back toward the top) sends
                // true, and dy above 0 sends false.
                if(dy != 0){
                    if(hasFront){
                        EventBus.getDefault().post(new PlayBarShowEvent(dy < 0));
                    }
                }
            }
        });
        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void OnBtnClick() {
                // A retry from the status view reloads the current page with the loading status
                // shown and without keeping old items.
                loadData(true,false);
            }
        });
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                loadType = "下拉刷新";
                loadData(false,false);
            }

            @Override
            public void loadMore() {
                page++;
                loadType = "上拉加载更多";
                loadData(false,true);
            }
        });
    }

    @Override
    protected void loadData(boolean showStatus, final boolean isSaveLastData) {
        // Ignores a call made while another request is still in flight.
        if(isLoading)  return;
        isLoading = true;
        if(showStatus){
            mStatusView.showStatusView("Loading",context);
            mStatusView.setVisibility(View.VISIBLE);
        }
        CommonNet.getFound(page, size, new CommonNet.OnGetFoundCallBack() {
            @Override
            public void onSuccess(List<FoundModel> _mList, boolean isEnd) {
                LeoSupport.setList(mList,_mList,isSaveLastData);
                adapter.notifyDataSetChanged();
                isLoading = false;
                Tool.loadMoreOver(loadType,mPullToRefreshLayout);
                // A load-more that returns no items steps page back so the next pull-up asks for
                // the same page again: page 3 coming back empty resets page to 2, and the next
                // loadMore requests 3.
                if(isSaveLastData && _mList.size() == 0)  page--;
                mStatusView.setVisibility(View.GONE);
                mPullToRefreshLayout.setCanLoadMore(!isEnd);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Toast.makeText(context,errorMsg,Toast.LENGTH_SHORT).show();
                isLoading = false;
                Tool.loadMoreOver(loadType,mPullToRefreshLayout);
                // A failed load-more only rolls the page back and keeps the list. A failed refresh
                // or first load shows the network-error status with the message, and its button
                // retries.
                if(isSaveLastData)   page--;
                else {
                    mStatusView.showStatusView("NullNetwork",context);
                    mStatusView.setTiShiText(errorMsg);
                    mStatusView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
