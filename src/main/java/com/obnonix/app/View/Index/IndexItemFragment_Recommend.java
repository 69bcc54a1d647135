/*
 * Shows the recommended home feed: a list whose first row is a header entry tied to a
 * RecommendModel, followed by the items from IndexBiz.getIndex. initData registers with EventBus
 * and onDestroyView unregisters. While registered, the two subscribers reload the whole feed on a
 * login change and update only row 0 on a recommend refresh request. Only pull-to-refresh and the
 * status-view retry start loads, since load-more is switched off. IndexFragment calls
 * notifyItemChanged to redraw row 0 when its tab is shown again.
 */
package com.obnonix.app.View.Index;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Biz.IndexBiz;
import com.obnonix.app.Common.PullToRefreshLayoutHeadView;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Model.Event.LoginStatusEvent;
import com.obnonix.app.Model.Event.PlayBarShowEvent;
import com.obnonix.app.Model.Event.RefreshRecommendEvent;
import com.obnonix.app.Model.Event.RefreshViewEvent;
import com.obnonix.app.Model.IndexModel;
import com.obnonix.app.Model.RecommendModel;
import com.obnonix.app.Model.SlideshowModel;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.Adapter.IndexRecommendAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.ProFragment;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.StatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexItemFragment_Recommend extends ProFragment {

    @BindView(R.id.mStatusView)
    StatusView mStatusView;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<IndexModel> mList;
    IndexRecommendAdapter adapter;
    private String loadType = "";

    @Override
    protected int setLayout() {
        return R.layout.fragment_indexitem_recommend;
    }

    @Override
    protected void initData() {
        //注册EventBus
        EventBus.getDefault().register(this);

        mList = new ArrayList<>();
        adapter = new IndexRecommendAdapter(activity,context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Paging is off for this feed, which matches the empty loadMore handler below.
        mPullToRefreshLayout.setCanLoadMore(false);
        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData(boolean showStatus, final boolean isSaveLastData) {
        if (isLoading) return;
        isLoading = true;
        if (showStatus) {
            mStatusView.showStatusView("Loading", context);
            mStatusView.setVisibility(View.VISIBLE);
        }

        new IndexBiz().getIndex(new IndexBiz.OnGetIndexCallBack() {
            @Override
            public void onSuccess(List<SlideshowModel> slideList, RecommendModel recommendModel, List<IndexModel> list) {
                try {
                    LeoSupport.setList(mList, list, isSaveLastData);
                    // The header entry is inserted after setList so it sits at index 0 above the
                    // fetched items; every call shown here passes isSaveLastData false, so each
                    // load rebuilds the list with one header.
                    mList.add(0, new IndexModel(0, new SlideshowModel(), true, true));
                    // setRecommendModel runs before the full notify so the header row is drawn
                    // with the new recommend data.
                    adapter.setRecommendModel(recommendModel);
                    adapter.notifyDataSetChanged();
                    Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                    isLoading = false;
                    mStatusView.setVisibility(View.GONE);
                    EventBus.getDefault().post(new RefreshViewEvent());
                } catch (Exception e) {
                    // Any exception while applying the result still clears isLoading and hides the
                    // status view, so the page does not stay stuck in loading.
                    isLoading = false;
                    e.printStackTrace();
                    Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                    mStatusView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String message) {
                try {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                    isLoading = false;
                    // A failed load covers the feed with the network error view showing the server
                    // message; its button retries through loadData(true, false).
                    mStatusView.showStatusView("NullNetwork", context);
                    mStatusView.setTiShiText(message);
                    mStatusView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same play-bar signal as the category pages: true on upward scroll, false on
                // downward, only while hasFront is set.
                if (dy != 0 && hasFront) {
                    EventBus.getDefault().post(new PlayBarShowEvent(dy < 0 ? true : false));
                }
            }
        });

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                loadType = "下拉刷新";
                loadData(false, false);
            }

            @Override
            public void loadMore() {
            }
        });

        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void OnBtnClick() {
                loadData(true, false);
            }
        });
    }

    //登录状态变化时重新加载首页数据
    @Subscribe
    public void onLoginSuccessEvent(LoginStatusEvent event) {
        // Reloads quietly, without the loading status view; the isLoading guard drops this call if
        // a load is already running.
        loadData(false, false);
    }

    //刷新推荐栏数据
    @Subscribe
    public void onRefreshRecommend(RefreshRecommendEvent event) {
        // Fetches only the recommend data, ignores the returned item list and redraws row 0 alone
        // instead of the whole feed.
        NewCommonNet.recommend(new NewCommonNet.OnRecommendCallBack() {
            @Override
            public void onSuccess(RecommendModel recommendModel, List<IndexModel> indexModelList) {
                adapter.setRecommendModel(recommendModel);
                adapter.notifyItemChanged(0);
            }

            @Override
            public void onFail(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLogin(int code, String message) {

            }
        });
    }

    //刷新第一个item，也就是推荐栏
    public  void notifyItemChanged() {
        // The guard makes this a no-op before initData has created the adapter or while the list
        // has no rows.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register in initData, so events stop reaching this
        // fragment once its view is gone.
        super.onDestroyView();
        //取消注册EventBus
        EventBus.getDefault().unregister(this);

    }
}
