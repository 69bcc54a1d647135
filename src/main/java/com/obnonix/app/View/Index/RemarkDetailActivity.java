/*
 * Shows one comment from a system message. The "id" extra is sent to NewCommonNet.getCommentInfo;
 * a live comment fills the avatar, sender, times, text, quoted original and source labels, while a
 * deleted one leaves the status view covering the page with a notice. The status view's button
 * repeats the request. The check label opens BookDetailActivity with the contentId kept from the
 * last loaded comment, or shows a toast once isDel is set. A notification passed with status 0 is
 * marked read after each successful response, whether or not the comment was deleted.
 */
package com.obnonix.app.View.Index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.RemarkDetailModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.ToolSupport.DateUtil;
import leo.work.support.Widget.StatusView;

/**
 * 系统消息-评论详情
 */
public class RemarkDetailActivity extends BaseActivity {
    @BindView(R.id.mStatusView)
    StatusView mStatusView;
    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    @BindView(R.id.tv_sender)
    TextView tv_sender;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_before_content)
    TextView tv_before_content;
    @BindView(R.id.tv_before_create_time)
    TextView tv_before_create_time;
    @BindView(R.id.tv_come_from)
    TextView tv_come_from;

    /**
     * The comment id as received in the "id" extra, reused by the status view's retry button.
     */
    private String commentId = "";
    /**
     * Stays 0 until a live comment has loaded, so tapping check before that passes 0 as the "id"
     * extra.
     */
    private int contentId;
    /**
     * Only set to true, when the server reports the comment as deleted.
     */
    private boolean isDel = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_remark_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        commentId = getIntent().getStringExtra("id");
    }

    @Override
    protected void loadData() {
        getCommentInfo(commentId);
    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDel) {
                    Toast.makeText(context, "该评论已被删除", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("id", contentId);
                    context.startActivity(intent);
                }
            }
        });
        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void OnBtnClick() {
                loadData();
            }
        });
    }

    /**
     * 获取评论详情
     *
     * @param id
     */
    private void getCommentInfo(String id) {
        // The loading overlay stays up until a callback hides it or replaces its content; onLogin
        // does neither, so a login response leaves it showing.
        mStatusView.showStatusView("Loading", context);
        mStatusView.setVisibility(View.VISIBLE);
        NewCommonNet.getCommentInfo(id, new NewCommonNet.OnGetCommentInfoCallBack() {
            @Override
            public void onSuccess(RemarkDetailModel model) {
                // An isDel value of 1 reuses the "NullNetwork" status layout with a custom message
                // instead of showing the comment.
                if (model.getIsDel() == 1) {
                    mStatusView.showStatusView("NullNetwork", context);
                    mStatusView.setTiShiText("该评论已被删除");
                    mStatusView.setVisibility(View.VISIBLE);
                    isDel = true;
                } else {
                    mStatusView.setVisibility(View.GONE);

                    // 原文id
                    contentId = model.getContentId();
                    // 头像
                    GlideUtils.loadAvator(context, model.getAvator(), iv_profile);
                    // 昵称
                    tv_sender.setText(model.getUsername());
                    // 评论时间
                    tv_create_time.setText(DateUtil.transferLongToDate("MM.dd HH:mm", Long.parseLong(model.getCreatetime())));
                    // 评论内容
                    tv_content.setText(model.getContent());
                    // 评论原文
                    tv_before_content.setText(model.getBeforeContent());
                    // 被评论时间
                    tv_before_create_time.setText(DateUtil.transferLongToDate("HH:mm", Long.parseLong(model.getBeforeCreateTime())));
                    // 查看来自
                    tv_come_from.setText(String.format(getString(R.string.come_from), model.getComeFrom()));
                }

                if (getIntent().hasExtra("notifyId")) {
                    String notifyId = getIntent().getStringExtra("notifyId");
                    int nStatus = getIntent().getIntExtra("status", -1);
                    if (nStatus == 0) {
                        readNotify(notifyId);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mStatusView.showStatusView("NullNetwork", context);
                mStatusView.setTiShiText(msg);
                mStatusView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLogin(int code, String msg) {

            }
        });
    }

    /**
     * The server result is not used here; only a failure is reported, as a toast.
     */
    private void readNotify(String id) {
        CommonNet.readNotify(id, new CommonNet.OnReadNotifyCallBack() {
            @Override
            public void onSuccess(int result) {
            }

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
