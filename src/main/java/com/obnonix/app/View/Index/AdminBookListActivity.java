/*
 * Lists courses in pages of 20 with multi-select and adds the chosen ones to the play list. The
 * "type" extra picks the request: -1 loads the free course list and any other value loads the
 * course list for that type. Pull-down resets to page 1 and reloads, while pull-up moves to the
 * next page and marks the request as load-more. page, loadType and isSaveLastData are shared
 * between the refresh listener and the network callbacks, which arrive later. A select-all
 * checkbox shows whether every loaded course is selected. Tapping add writes each selected course
 * through PlayListDao, then closes this screen and opens PlayListActivity.
 */
package com.obnonix.app.View.Index;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Common.PullToRefreshLayoutFooterView;
import com.obnonix.app.Common.PullToRefreshLayoutHeadView;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Dao.CourseListModel;
import com.obnonix.app.Dao.PlayListDao;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.Adapter.AdminBookListAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.ProActivity;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class AdminBookListActivity extends ProActivity implements AdminBookListAdapter.OnAdminBookListAdapterCallBack, NewCommonNet.OnCourseListCallBack {
    @BindView(R.id.LL_CheckBox)
    LinearLayout LL_CheckBox;
    @BindView(R.id.iv_CheckBox)
    ImageView iv_CheckBox;
    @BindView(R.id.tv_Close)
    TextView tv_Close;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.LL_Add)
    LinearLayout LL_Add;
    @BindView(R.id.tv_Add)
    TextView tv_Add;
    /**
     * Page numbers start at 1, and page is raised before a load-more request is sent.
     */
    private int page = 1;
    private final int size = 20;
    private int type;
    private List<CourseListModel> mList;
    private AdminBookListAdapter adapter;
    /**
     * Set by the refresh listener to a label for pull-down refresh or pull-up load-more, then
     * handed to Tool.loadMoreOver together with the layout when a request ends.
     */
    private String loadType = "";
    /**
     * isSaveLastData is true only for load-more requests.
     */
    private boolean isSaveLastData, isShowState;

    @Override
    protected void initData() {
        // If the "type" extra is missing, type is 0 and the regular course list is requested.
        type = getIntent().getIntExtra("type", 0);
        mList = new ArrayList<>();
        adapter = new AdminBookListAdapter(activity, context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
        mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));
    }

    @Override
    protected void loadData(boolean isShowState, boolean isSaveLastData) {
        // The flags are stored because onSuccess and onFail run later and must know whether the
        // request was a load-more.
        this.isShowState = isShowState;
        this.isSaveLastData = isSaveLastData;
        if (type == -1) {
            NewCommonNet.freeCourseList(type, page, size, this);
        } else {
            NewCommonNet.courseList(0, type, page, size, this);
        }
    }

    @Override
    public void onFail(int status, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        Tool.loadMoreOver(loadType, mPullToRefreshLayout);
        if (isSaveLastData) {
            // A failed load-more undoes its page++, so the next pull-up asks for the same page
            // again: a failure on page 3 sets page back to 2, and the next pull-up requests 3.
            page--;
        }
    }

    @Override
    public void onSuccess(List<CourseListModel> data, boolean last) {
        // isSaveLastData tells LeoSupport.setList whether this response came from a load-more
        // request.
        LeoSupport.setList(mList, data, isSaveLastData);
        adapter.notifyDataSetChanged();
        Tool.loadMoreOver(loadType, mPullToRefreshLayout);
        // An empty load-more page also steps page back, so the counter does not run ahead of the
        // last page that had data.
        if (isSaveLastData && data.size() == 0) {
            page--;
        }
        // The checkbox is refreshed because newly loaded rows can change whether every course is
        // selected.
        if (getAllStatus()) {
            GlideUtils.load(context, R.drawable.ic_ab_choice_red_new, iv_CheckBox);
        } else {
            GlideUtils.load(context, R.drawable.ic_ab_choice_gray_new, iv_CheckBox);
        }
        // When the server marks this page as the last one, pull-up loading is turned off.
        mPullToRefreshLayout.setCanLoadMore(!last);
    }

    @Override
    public void onLogin(int status, String msg) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        tv_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LL_CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping inverts the overall state. If every course is selected, all are cleared;
                // otherwise all are selected. On an empty list getAllStatus is true, so the icon
                // turns gray.
                boolean all = !getAllStatus();
                if (all) {
                    GlideUtils.load(context, R.drawable.ic_ab_choice_red_new, iv_CheckBox);
                } else {
                    GlideUtils.load(context, R.drawable.ic_ab_choice_gray_new, iv_CheckBox);
                }
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setClick(all);
                }
                adapter.notifyDataSetChanged();
            }
        });

        LL_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Despite its name, position counts the selected courses and is not an index.
                int position = 0;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isClick()) {
                        position++;
                        // Each selected course becomes a BookDetailModel holding its id, name and
                        // times, and is saved through PlayListDao one at a time.
                        BookDetailModel bean = new BookDetailModel();
                        // The course id is stored as a String, and the course name as the name the
                        // play list shows.
                        bean.setBookId(mList.get(i).getId() + "");
                        bean.setName(mList.get(i).getName());
                        bean.setTimes(mList.get(i).getTimes());
                        PlayListDao.add(bean);
                    }
                }
                // If nothing is selected, a toast asks the user to choose a course and the screen
                // stays open.
                if (position == 0) {
                    Toast.makeText(context, "请选择课程！", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
                jumpToActivity(PlayListActivity.class);
            }
        });

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh goes back to page 1 and passes isSaveLastData false, so the response
                // is not treated as a load-more.
                page = 1;
                loadType = "下拉刷新";
                loadData(false, false);
            }

            @Override
            public void loadMore() {
                page++;
                loadType = "上拉加载更多";
                loadData(false, true);
            }
        });
    }

    /**
     * Returns true only when every loaded course is selected, which also holds for an empty list.
     */
    public boolean getAllStatus() {
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).isClick()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void clickItem(int position) {
        // Flips one course's selection, redraws the whole list, then updates the select-all icon
        // to match.
        mList.get(position).setClick(!mList.get(position).isClick());

        adapter.notifyDataSetChanged();
        if (getAllStatus()) {
            GlideUtils.load(context, R.drawable.ic_ab_choice_red_new, iv_CheckBox);
        } else {
            GlideUtils.load(context, R.drawable.ic_ab_choice_gray_new, iv_CheckBox);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_adminbooklist;
    }
}
