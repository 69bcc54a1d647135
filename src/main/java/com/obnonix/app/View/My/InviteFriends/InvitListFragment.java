/*
 * Shows one tab of invitation records as a paged list inside a pull-to-refresh layout. The tab
 * index passed to newInstance decides which record type is requested from the server and what
 * tapping the empty view does. loadData fetches the first page, and the refresh and load-more
 * listeners fetch more pages. All requests go through inviteList, whose callback replaces or
 * appends to mList depending on state_refreshLayout. The callback then stores the server's paging
 * info and closes whichever pull animation that state started.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.PullToRefreshLayoutFooterView;
import com.obnonix.app.Common.PullToRefreshLayoutHeadView;
import com.obnonix.app.Model.InviteListModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.Adapter.InviteListAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.RecyclerSupport;

public class InvitListFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the tab index; initData reads it back, so the
     * fragment must be created through newInstance.
     */
    private static final String PAGE_INDEX = "page_index";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;

    private int pageIndex;
    private List<InviteListModel.Content> mList;
    private InviteListAdapter adapter;
    /**
     * Page counter starts at 1 and is overwritten with the page number the server reports after
     * each successful fetch; size fixes 10 rows per request.
     */
    private int currentPage = 1;
    private int size = 10;
    private boolean isLastPage = false;
    /**
     * 0 means the initial load, 10 a pull-to-refresh, and 11 a load-more; it selects both how
     * results merge into mList and which animation finishRefreshLayoutState closes.
     */
    private int state_refreshLayout;
    public static InvitListFragment newInstance(int pageIndex) {
        InvitListFragment fragment = new InvitListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_INDEX, pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_invite_list;
    }

    @Override
    protected void initData() {
        pageIndex = getArguments().getInt(PAGE_INDEX);
        mList = new ArrayList<>();
        // On an empty-list tap, index 0 opens ExperienceFreeActivity and index 1 closes the host
        // activity; any other index does nothing.
        adapter = new InviteListAdapter(activity, context, mList, new InviteListAdapter.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                switch (pageIndex) {
                    case 0:
                        ExperienceFreeActivity.startFrom(activity);
                        break;
                    case 1:
                        activity.finish();
                        break;
                }
            }
        });
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
        mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));
        // Both pull directions start disabled, so the first page comes only from loadData.
        mPullToRefreshLayout.setCanRefresh(false);
        mPullToRefreshLayout.setCanLoadMore(false);
    }

    @Override
    protected void loadData() {
        // state_refreshLayout is still 0 here, so the callback replaces the list rather than
        // appending.
        inviteList(currentPage, size);
    }

    @Override
    protected void initListener() {
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh restarts from page 1, and state 10 makes the callback clear the list
                // before adding the new rows.
                state_refreshLayout = 10;
                currentPage = 1;
                inviteList(currentPage, size);
            }

            @Override
            public void loadMore() {
                state_refreshLayout = 11;
                // Once the server has reported the last page, no request is made; the user gets a
                // toast and the load-more animation is closed at once.
                if (!isLastPage) {
                    currentPage++;
                    inviteList(currentPage, size);
                } else {
                    Toast.makeText(context, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                    finishRefreshLayoutState(state_refreshLayout);
                }
            }
        });
    }


    private void inviteList(int currentPage, int size) {
        // Maps tab index to server list type: index 0 requests type 2, index 1 requests type 1,
        // and any other index sends 0.
        int type = 0;
        switch (pageIndex) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 1;
                break;
        }
        CommonNet.inviteList(currentPage, size, type, new CommonNet.OnInviteListCallBack() {
            @Override
            public void onFail(int errorCode, String responseString) {
                Toast.makeText(context, responseString, Toast.LENGTH_SHORT).show();
                // A failure empties the list whatever the state, including a failed load-more, so
                // the adapter falls back to its empty view.
                mList.clear();
                adapter.notifyDataSetChanged();
                finishRefreshLayoutState(state_refreshLayout);
            }

            @Override
            public void onSuccess(int currentPage, boolean lastPage, int size, int total, List<InviteListModel.Content> list) {
                // States 0 and 10 replace the rows while 11 appends; for example, page 1 gives 10
                // rows, and a load-more returning 10 more leaves 20 in mList.
                if (state_refreshLayout == 0) {
                    mList.clear();
                    mList.addAll(list);
                } else {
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
                // lastPage gates the next loadMore; the callback's currentPage parameter shadows
                // the field, hence the explicit InvitListFragment.this qualifier.
                isLastPage = lastPage;
                InvitListFragment.this.currentPage = currentPage;
                finishRefreshLayoutState(state_refreshLayout);

            }
        });
    }

    /**
     * Closes the refresh animation for state 10 or the load-more animation for state 11; state 0
     * or any other value closes nothing.
     */
    private void finishRefreshLayoutState(int state_refreshLayout) {
        switch (state_refreshLayout) {
            case 10:
                mPullToRefreshLayout.finishRefresh();
                break;
            case 11:
                mPullToRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any pull animation left from the last request when the fragment pauses.
        finishRefreshLayoutState(state_refreshLayout);
    }
}
