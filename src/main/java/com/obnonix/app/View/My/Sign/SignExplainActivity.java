/*
 * Shows a full-screen list explaining how to earn points, loaded once from the server into an
 * adapter that shares the activity's list. The screen slides in and out from the bottom because
 * startFrom and finish both override the transition, and the dismiss text closes it.
 */
package com.obnonix.app.View.My.Sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Model.IntegralHelperModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.Adapter.SignExplainAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.RecyclerSupport;

/**
 * 获取积分说明
 */
public class SignExplainActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_dismiss)
    TextView tv_dismiss;

    private List<IntegralHelperModel> mList;
    private SignExplainAdapter adapter;

    public static void startFrom(Activity activity) {
        // The transition override must follow startActivity directly to apply to this launch.
        activity.startActivity(new Intent(activity, SignExplainActivity.class));
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sign_explain;
    }

    @Override
    protected void initData() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The adapter keeps this list instance, so integralHelper refills it in place.
        mList = new ArrayList<>();
        adapter = new SignExplainAdapter(activity, context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        // Runs a single request per screen launch; on failure the list stays empty and only a
        // toast appears.
        integralHelper();
    }

    @Override
    protected void initListener() {
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void integralHelper() {
        CommonNet.integralHelper(new CommonNet.OnIntegralHelperCallBack() {
            @Override
            public void onSuccess(List<IntegralHelperModel> Mlist) {
                // Clearing before adding replaces the previous contents rather than appending
                // duplicates.
                mList.clear();
                mList.addAll(Mlist);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the same bottom animations on exit that startFrom applies on entry.
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }
}
