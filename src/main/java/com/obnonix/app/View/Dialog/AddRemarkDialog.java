/*
 * Collects a new comment or a reply from the user and posts it through NewCommonNet.addRemark. A
 * caller passes the target and the earlier comment to setData before showing the dialog. An empty
 * beforeContent means a top-level comment; any other value sends the text as a reply prefixed with
 * the earlier author's name. The send button and the keyboard send action both check the login
 * state first, and open LoginNewActivity instead of posting when the user is signed out. A
 * LoadingDialog covers the request, and the caller's callback is told only of success.
 */
package com.obnonix.app.View.Dialog;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;

import leo.work.support.Base.Dialog.BaseDialog;

public class AddRemarkDialog extends BaseDialog {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_Close)
    ImageView ivClose;
    @BindView(R.id.et_Remark)
    EditText etRemark;
    @BindView(R.id.tv_Send)
    TextView tvSend;

    //数据
    private String type, id, receiver, beforeName, beforeContent, beforeCreateTime;
    /**
     * Created once in initData and reused for every send, so the same spinner instance opens and
     * closes for each request.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int setStyle_() {
        return R.style.Theme_Light_Dialog;
    }

    @Override
    protected int setLayout() {
        return R.layout.dialog_addremark;
    }

    @Override
    protected boolean hasZM() {
        return true;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // An empty beforeContent marks a top-level comment; any other value makes this a reply, so
        // beforeName "Tom" gives the hint "回复@Tom:". beforeContent must be non-null here.
        if (beforeContent.equals("")) {
            etRemark.setHint("留下自己的观点");
        } else {
            etRemark.setHint("回复@" + beforeName + ":");
        }
        loadingDialog = new LoadingDialog();

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // Tapping the view bound to R.id.view closes the dialog, just as the close icon does.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-out user is sent to the login screen instead of posting, and the typed
                // text stays in the field.
                if (NewUserData.INSTANCE.getLoginState()) {
                    addRemark();
                } else {
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    startActivity(intent);
                }
            }
        });
        etRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action posts. Returning false leaves the key event unconsumed
                // in every case.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (NewUserData.INSTANCE.getLoginState()) {
                        addRemark();
                    } else {
                        Intent intent = new Intent(context, LoginNewActivity.class);
                        startActivity(intent);
                    }
                }
                return false;
            }
        });
    }

    //添加评论
    private void addRemark() {
        // A reply gets the same prefix as the hint, put before the typed text: beforeName "Tom"
        // and input "agree" send "回复@Tom:agree". A top-level comment sends the text alone. The
        // arguments go out in the order beforeContent, receiver, beforeCreateTime.
        loadingDialog.showLoading(activity, "发送评论中...");
        NewCommonNet.addRemark(type, id, (beforeContent.equals("") ? "" : "回复@" + beforeName + ":") + etRemark.getText().toString(), beforeContent, receiver, beforeCreateTime, new NewCommonNet.OnAddRemarkCallBack() {
            @Override
            public void onSuccess() {
                // The caller is told first, then the spinner and this dialog close.
                callBack.remarkSuccess();
                loadingDialog.dismissDialog();
                dismissDialog();
            }

            @Override
            public void onFail(int fail_code, String fail_msg) {
                // On failure the server message is shown and only the spinner closes, so the
                // dialog and its text stay for another try.
                Toast.makeText(context, fail_msg, Toast.LENGTH_SHORT).show();
                loadingDialog.dismissDialog();
            }

            @Override
            public void onLogin(int fail_code, String fail_msg) {
                // The message is shown, the spinner closes and the login screen opens, while this
                // dialog stays open behind it.
                Toast.makeText(context, fail_msg, Toast.LENGTH_SHORT).show();
                loadingDialog.dismissDialog();
                Intent intent = new Intent(context, LoginNewActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Must run before the dialog is shown, because initData reads beforeContent and beforeName and
     * the send path reads every field.
     */
    public void setData(String type, String id, String beforeName, String beforeContent, String beforeCreateTime, String receiver, OnAddRemarkDialogCallBack callBack) {
        this.type = type;
        this.id = id;
        this.beforeName = beforeName;
        this.beforeContent = beforeContent;
        this.beforeCreateTime = beforeCreateTime;
        this.receiver = receiver;
        this.callBack = callBack;
    }

    //接口
    private OnAddRemarkDialogCallBack callBack;

    public interface OnAddRemarkDialogCallBack {
        void remarkSuccess();
    }
}
