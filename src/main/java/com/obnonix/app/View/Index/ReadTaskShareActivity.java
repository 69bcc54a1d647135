/*
 * Builds a shareable card for the reading goal, with the user name, header image, course list and
 * a code image. These sit inside a NestedScrollView that the WeChat buttons capture as one bitmap.
 * loadData starts two independent requests: CommonNet.banner for the header and courses, and
 * CommonNet.getEncode for the code image. Each request fills its own views in its callback. The
 * sharing goes through sharePicToWechat and sharePicToWechatMoments, inherited from
 * BaseShareActivity. startFrom and finish apply the same pop_in/pop_out transition when the screen
 * opens and closes.
 */
package com.obnonix.app.View.Index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.Base64PicUtil;
import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Common.SavePictureUtil;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.ReadTaskCommentModel;
import com.obnonix.app.Model.ReadTaskCourseModel;
import com.obnonix.app.Model.SQL.UserModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.LoadingDialog;
import com.obnonix.app.View.Index.Adapter.ReadTaskAdapter;
import com.obnonix.app.View.My.Share.BaseShareActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.ToolSupport.LeoSupport;

public class ReadTaskShareActivity extends BaseShareActivity {

    @BindView(R.id.mScrollView) NestedScrollView mScrollView;
    @BindView(R.id.LL_wechat) LinearLayout LL_wechat;
    @BindView(R.id.LL_wechat_moments) LinearLayout LL_wechat_moments;
    @BindView(R.id.LL_qq) LinearLayout LL_qq;
    @BindView(R.id.LL_sina) LinearLayout LL_sina;
    @BindView(R.id.tv_user_name) TextView tv_user_name;
    @BindView(R.id.iv_head) ImageView iv_head;
    @BindView(R.id.iv_code) ImageView iv_code;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

    private List<ReadTaskCourseModel> mCourseList;
    private ReadTaskAdapter readTaskAdapter;
    private LoadingDialog loadingDialog;

    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, ReadTaskShareActivity.class);
        activity.startActivity(intent);
        // The transition is set right after starting, so it applies to this screen's entrance.
        activity.overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog();
        mCourseList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);

        readTaskAdapter = new ReadTaskAdapter(activity, context, mCourseList, false);
        mRecyclerView.setAdapter(readTaskAdapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        UserModel userModel = UserModelDao.getUserModel();
        // The name line is only filled when a stored user model exists; otherwise the layout's own
        // text remains.
        if (userModel != null)
            tv_user_name.setText(String.format(getString(R.string.share_user_name), userModel.getUsername()));
    }

    @Override
    protected void loadData() {
        // The two requests run with no ordering between them. Only banner shows the loading dialog
        // and uses the isLoading guard.
        banner();
        getEncode();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_read_task_shared;
    }

    @Override
    protected void initListener() {
        LL_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LL_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LL_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture is taken from the whole scroll view content at tap time, so the
                // share contains whatever has loaded by then.
                SavePictureUtil savePcitureUtil = new SavePictureUtil(context);
                sharePicToWechat(savePcitureUtil.getBitmapByNestedScrollView(mScrollView));
            }
        });

        LL_wechat_moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavePictureUtil savePcitureUtil = new SavePictureUtil(context);
                sharePicToWechatMoments(savePcitureUtil.getBitmapByNestedScrollView(mScrollView));
            }
        });
    }

    private void banner()
    {
        // This skips a second request while one is pending; both callbacks clear the flag.
        if (isLoading)
            return;

        isLoading = true;

        loadingDialog.showLoading(activity, "");

        CommonNet.banner(new CommonNet.OnBannerCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                loadingDialog.dismissDialog();
                isLoading = false;
            }

            @Override
            public void onSuccess(String rankImg, int count, List<ReadTaskCourseModel> courseList, List<ReadTaskCommentModel> commentList) {
                // Unlike the reading-goal screen, this callback uses only the header image and the
                // courses, and ignores the count and the comments.
                GlideUtils.load(context, rankImg, iv_head);

                LeoSupport.setList(mCourseList, courseList, false);
                readTaskAdapter.notifyDataSetChanged();
                loadingDialog.dismissDialog();
                isLoading = false;
            }
        });
    }

    private void getEncode() {
        // On success the returned Base64 string is decoded into a bitmap for iv_code. On failure
        // only a toast is shown and the image view is left unchanged.
        CommonNet.getEncode(1, new CommonNet.OnGetEncodeCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String encode) {
                iv_code.setImageBitmap(Base64PicUtil.stringToBitmap(encode));
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // This repeats the transition used in startFrom, so the screen leaves with the same
        // animation it entered with.
        activity.overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
    }
}
