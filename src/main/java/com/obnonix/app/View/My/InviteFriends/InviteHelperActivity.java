/*
 * Shows the invite-process guide as a full-window list that slides up from the bottom and slides
 * back down when closed. initData sets up the RecyclerView over mList, then loadData asks the
 * server for the guide entries. A successful reply replaces the list contents and notifies the
 * adapter. Tapping the content area closes the screen.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Model.InviteHelperModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.Adapter.InviteHelperAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.RecyclerSupport;

/**
 * 邀请流程指南
 */
public class InviteHelperActivity extends BaseActivity {
    @BindView(R.id.RL_content)
    RelativeLayout RL_content;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private List<InviteHelperModel> mList;
    private InviteHelperAdapter adapter;

    public static void startFrom(Activity activity) {
        Intent it = new Intent(activity, InviteHelperActivity.class);
        activity.startActivity(it);
        // The same bottom-slide animation pair is used again in finish, so opening and closing
        // look alike.
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_invite_helper;
    }

    @Override
    protected void initData() {
        // Both -1 values are MATCH_PARENT, making the window fill the screen in width and height.
        getWindow().setLayout(-1, -1);
        mList = new ArrayList<>();
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        // inviteHelper later refills this same mList in place and then notifies the adapter.
        adapter = new InviteHelperAdapter(activity, context, mList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        inviteHelper();
    }

    @Override
    protected void initListener() {
        // A tap anywhere on the content area closes the guide.
        RL_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Set right after super.finish so the closing transition applies to this exit.
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    private void inviteHelper() {
        CommonNet.inviteHelper(new CommonNet.OnInviteHelperCallBack() {
            @Override
            public void onFail(int errorCode, String responseString) {
                // On failure the list stays as it was, empty on first load, and only a toast is
                // shown.
                Toast.makeText(context, responseString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<InviteHelperModel> list) {
                // Each reply replaces all rows rather than appending.
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
