/*
 * Shows a banner image, a paged list and a button, all filled from one GetPettyPlane request.
 * Before calling loadData, the refresh and load-more listeners set currentPage, loadType and
 * isSaveLastData, and every callback reads these fields. The fields decide whether results replace
 * or extend mList and whether a failed or empty page steps currentPage back. Each success also
 * stores the button's target URL, which the button passes to OpenVipActivity.
 */
package com.obnonix.app.View.My;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Common.PullToRefreshLayoutFooterView;
import com.obnonix.app.Common.PullToRefreshLayoutHeadView;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Model.DP.DPUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.MonthlyModel;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.Adapter.MonthlyAdapter;
import com.obnonix.app.View.My.OpenVip.OpenVipActivity;
import com.obnonix.app.Widget.DPToast;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class MonthlyActivity extends BaseActivity {
    /**
     * 控件声明
     */
    private ConstraintLayout cl_monthly;
    private View v_monthly_return;
    private RecyclerView rv_monthly;
    private ImageView iv_monthly;
    private PullToRefreshLayout mPullToRefreshLayout;
    private Button bt_monthly;
    /**
     * 变量声明
     */
    private MonthlyAdapter adapter;
    private List<MonthlyModel> mList;
    private int currentPage = 1;//当前页数
    private final int pageSize = 10;//每页的大小
    /**
     * False on refresh and true on load more; it goes to LeoSupport.setList and decides whether a
     * failure or empty page steps currentPage back.
     */
    private boolean isSaveLastData = false;
    /**
     * Passed with the layout to Tool.loadMoreOver in every callback; it is still empty for the
     * first load, which runs without a pull.
     */
    private String loadType = "";
    /**
     * Null until the first success, so a button tap before then puts a null "url" extra.
     */
    private String bt_url ;
    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_monthly;
    }

    @Override
    protected void initData() {
        cl_monthly = findViewById(R.id.cl_monthly);
        v_monthly_return = findViewById(R.id.v_monthly_return);
        rv_monthly = findViewById(R.id.rv_monthly);
        iv_monthly = findViewById(R.id.iv_monthly);
        bt_monthly = findViewById(R.id.bt_monthly);
        mPullToRefreshLayout = findViewById(R.id.mPullToRefreshLayout);

        mList = new ArrayList<>();
        adapter = new MonthlyAdapter(activity, context, mList);

        rv_monthly.setLayoutManager(new LinearLayoutManager(this));
        // canScrollVertically returns false, so the RecyclerView never scrolls vertically by
        // itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_monthly.setLayoutManager(linearLayoutManager);
        rv_monthly.setAdapter(adapter);
        mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
        mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));
    }

    @Override
    protected void loadData() {
        // Called by the base class on open and by both refresh listeners; it reads currentPage and
        // pageSize when it is called.
        NewCommonNet.GetPettyPlane(currentPage, pageSize, new NewCommonNet.onGetPettyPlaneCallBack() {
            @Override
            public void onFail(int type, String msg) {
                Tool.loadMoreOver(loadType,mPullToRefreshLayout);
                if (isSaveLastData) {
                    currentPage--;
                }
                DPToast.INSTANCE.show(activity, msg);
            }

            @Override
            public void onSuccess(String banner,String url, List<MonthlyModel> result, boolean isLast) {
                // Banner and button URL are replaced on every success, load-more pages included.
                GlideUtils.load(context, banner, iv_monthly);
                bt_url=url;
                /* 当前页不是第一页直接添加，没有其他情况*/
                LeoSupport.setList(mList, result, isSaveLastData);
                adapter.notifyDataSetChanged();
                Tool.loadMoreOver(loadType,mPullToRefreshLayout);
                /* 如果到最后一页了 */
                if(isSaveLastData==true && result.size()==0)
                {
                    currentPage--;
                }
                // Load more is switched off on the last page; a later refresh switches it back on
                // if the server reports more pages.
                mPullToRefreshLayout.setCanLoadMore(!isLast);
            }

            @Override
            public void onLogin(int type, String msg) {
                Tool.loadMoreOver(loadType,mPullToRefreshLayout);
                if (isSaveLastData) {
                    currentPage--;
                }
                //弹框提示登录失效
                if (NewUserData.INSTANCE.getOffline() == 0){
                    // The logout dialog appears only when getOffline() is 0; the indicator is
                    // closed and the page is stepped back in either case.
                    DPUtils.showLogout(activity, 0,cl_monthly);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        v_monthly_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OpenVipActivity.class);
                // Passes the URL from the most recent success to the membership screen.
                intent.putExtra("url",bt_url);
                startActivity(intent);
            }
        });

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                currentPage = 1;
                loadType = "下拉刷新";
                isSaveLastData = false;
                loadData();
                // The toast shows as soon as the request is sent, before any response, so it also
                // appears when the refresh fails.
                Toast.makeText(context, "刷新成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void loadMore() {
                // The page is advanced before the request is sent. An empty successful result or a
                // failed request undoes this.
                currentPage++;
                loadType = "上拉加载更多";
                isSaveLastData = true;
                loadData();
            }
        });

    }
}
