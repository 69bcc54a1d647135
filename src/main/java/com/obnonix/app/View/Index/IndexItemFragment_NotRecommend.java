/*
 * Shows one category's course list with pull-to-refresh, paging and a choice of sort order.
 * IndexFragment supplies the category through setTypeModel before any load. loadData then requests
 * page number page, of size items, for that category id and the current rankPosition. Refresh, the
 * status-view retry and a sort change restart from page 1 and replace the list, while load-more
 * advances page and appends, rolling page back when that page fails or comes back empty. Scrolling
 * posts play-bar show/hide events, and the admin entry opens a book list for the category or the
 * login screen.
 */
package com.obnonix.app.View.Index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.obnonix.app.Dao.TypeModel;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.Event.PlayBarShowEvent;
import com.obnonix.app.Model.Event.RefreshViewEvent;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.RankDialog;
import com.obnonix.app.View.Index.Adapter.IndexNotRecommendAdapter;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.ProFragment;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.StatusView;

import org.greenrobot.eventbus.EventBus;

public class IndexItemFragment_NotRecommend extends ProFragment {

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
    @BindView(R.id.LL_Admin)
    LinearLayout LL_Admin;

    private IndexNotRecommendAdapter adapter;
    private List<CourseListModel> mList;
    /**
     * One-based number of the last page requested; moved by refresh, load-more, a sort change and
     * the rollbacks in loadData.
     */
    private int page = 1;
    private final int size = 20;
    /**
     * Records which gesture started the current load and is handed to Tool.loadMoreOver when the
     * request ends.
     */
    private String loadType = "";
    private TypeModel typeModel;
    /**
     * Sort choice from RankDialog, sent as the first argument of courseList and preselected the
     * next time the dialog opens.
     */
    private int rankPosition = 0;

    @Override
    protected int setLayout() {
        return R.layout.fragment_indexitem_notrecommend;
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        adapter = new IndexNotRecommendAdapter(activity,context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
        mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData(final boolean showStatus, final boolean isSaveLastData) {
        if (isLoading) return;
        isLoading = true;

        if (showStatus) {
            mStatusView.showStatusView("Loading", context);
            mStatusView.setVisibility(View.VISIBLE);
        }

        // typeModel must be set before this runs, since its id is read here.
        NewCommonNet.courseList(rankPosition,typeModel.getId(), page, size, new NewCommonNet.OnCourseListCallBack() {
            @Override
            public void onSuccess(List<CourseListModel> list, boolean isEnd) {
                LeoSupport.setList(mList, list, isSaveLastData);
                adapter.notifyDataSetChanged();
                isLoading = false;
                Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                // An empty appended page undoes the increment from loadMore: if page 3 returns
                // nothing, page goes back to 2 and the next load-more asks for 3 again.
                if (isSaveLastData && (list.size() == 0)) {
                    page--;
                }
                mStatusView.setVisibility(View.GONE);
                EventBus.getDefault().post(new RefreshViewEvent());
                // Load-more stays enabled only while the server reports that more pages exist.
                mPullToRefreshLayout.setCanLoadMore(isEnd ? false : true);
            }

            @Override
            public void onFail(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                isLoading = false;
                Tool.loadMoreOver(loadType, mPullToRefreshLayout);
                // A failed append only rolls the page back and keeps the shown list; a failed
                // replace swaps the list for the network error view with the server message.
                if (isSaveLastData) {
                    page--;
                } else {
                    mStatusView.showStatusView("NullNetwork", context);
                    mStatusView.setTiShiText(message);
                    mStatusView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLogin(int code, String message) {

            }
        });
    }

    @Override
    protected void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Posts true when scrolling toward the top and false when scrolling down, and only
                // while hasFront is set; a zero dy posts nothing.
                if (dy != 0 && hasFront) {
                    EventBus.getDefault().post(new PlayBarShowEvent(dy < 0 ? true : false));
                }
            }
        });

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                page = 1;
                loadType = "下拉刷新";
                loadData(false, false);
            }

            @Override
            public void loadMore() {
                // A load-more gesture during a running request just ends the footer animation;
                // page is not advanced, so no page number is skipped.
                if (isLoading) {
                    Tool.loadMoreOver("上拉加载更多", mPullToRefreshLayout);
                    return;
                }
                page++;
                loadType = "上拉加载更多";
                loadData(false, true);
            }
        });

        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void OnBtnClick() {
                loadData(true, false);
            }
        });

        LL_Rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankDialog rankDialog = new RankDialog();
                rankDialog.setData(rankPosition,new RankDialog.OnRankDialogCallBack() {
                    @Override
                    public void clickRank(int position) {
                        rankPosition = position;
                        // Positions 0 and 1 share one label and 2 has its own; any other position
                        // keeps the current label but is still stored and used for the reload.
                        switch (position){
                            case 0:
                            case 1:
                                tv_Rank.setText("按时间");
                                break;
                            case 2:
                                tv_Rank.setText("按播放量");
                                break;
                        }

                        // Changing the sort restarts from page 1 with the loading status view
                        // shown.
                        page = 1;
                        loadData(true,false);
                    }
                });
                rankDialog.showDialog(activity);
            }
        });

        LL_Admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否登录
                if(NewUserData.INSTANCE.getLoginState()){
                    Intent intent = new Intent(context, AdminBookListActivity.class);
                    intent.putExtra("type",typeModel.getId());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    public void setTypeModel(TypeModel typeModel) {
        this.typeModel = typeModel;
    }

    public TypeModel getTypeModel() {
        return typeModel;
    }
}
