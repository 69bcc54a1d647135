/*
 * Shows a vertically scrolling list of activities loaded from the server through
 * CommonNet.getActivies. initData builds an empty list, the adapter that shows it and the
 * RecyclerView layout, and loadData then starts the request. Its success callback refills that
 * list and tells the adapter to redraw. The back row only closes the screen.
 */
package com.obnonix.app.View.My.Sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Model.WonderfulActivitiesModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.Adapter.WonderfulActivitiesAdapter;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.ToolSupport.A2BSupport;

public class WonderfulActivitiesActivity extends BaseActivity {
    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created once in initData and handed to the adapter; later loads change its contents but
     * never replace the object.
     */
    private List<WonderfulActivitiesModel> activitiesModelList;
    private WonderfulActivitiesAdapter wonderfulActivitiesAdapter;

    public static void startFrom(Activity activity){
        activity.startActivity(new Intent(activity, WonderfulActivitiesActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_wonderful_activities;
    }

    @Override
    protected void initData() {
        activitiesModelList = new ArrayList<>();
        // The views must already be bound when initData runs, since mRecyclerView is used straight
        // after this.
        wonderfulActivitiesAdapter = new WonderfulActivitiesAdapter(activity, context, activitiesModelList, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Adds space below every item, the last one included, set as a pixel offset from
        // A2BSupport.dp2px with 20.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = A2BSupport.dp2px(context, 20);
            }
        });
        mRecyclerView.setAdapter(wonderfulActivitiesAdapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
        getActivities();
    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getActivities() {
        CommonNet.getActivies(new CommonNet.OnGetActivitiesCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // On failure the list keeps whatever it showed before, and only the server's
                // message is shown.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<WonderfulActivitiesModel> activitiesModels) {
                // Clearing first makes a repeated load replace the rows instead of adding to them.
                // The change goes into the same object the adapter was built with, so
                // notifyDataSetChanged redraws the new rows.
                activitiesModelList.clear();
                activitiesModelList.addAll(activitiesModels);
                wonderfulActivitiesAdapter.notifyDataSetChanged();
            }
        });
    }
}
