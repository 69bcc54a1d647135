/*
 * Shows a confirm dialog with a title, optional detail text and two buttons whose labels the
 * caller chooses. setData must be called before the views are built, because initViews copies the
 * stored strings into the views. The three-argument form fills in default labels. The confirm
 * button reports to the caller's callback and then closes the dialog; the cancel button only
 * closes it.
 */
package com.obnonix.app.View.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.R;

import leo.work.support.Base.Dialog.BaseDialog;

public class CommonDialog extends BaseDialog {

    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.tv_Detail)
    TextView tvDetail;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_Success)
    Button btnSuccess;

    //数据
    private String title, detail, cancel, success;

    @Override
    protected int setStyle_() {
        return 0;
    }

    @Override
    protected int setLayout() {
        return R.layout.dialog_common;
    }

    @Override
    protected boolean hasZM() {
        return false;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(title);
        tvDetail.setText(detail);
        btnCancel.setText(cancel);
        btnSuccess.setText(success);
        // An empty detail hides the detail line entirely, so a title-only dialog shows no blank
        // gap. detail must be non-null for this check.
        if (detail.equals("")) {
            tvDetail.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        btnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dismiss, so it still sees the dialog open.
                callBack.onSuccess();
                dismissDialog();
            }
        });
    }

    public void setData(String title, String detail, String cancel, String success, OnCommonDialogCallBack callBack) {
        this.title = title;
        this.detail = detail;
        this.cancel = cancel;
        this.success = success;
        this.callBack = callBack;
    }

    /**
     * Fills in "取消" as the cancel label and "确定" as the confirm label.
     */
    public void setData(String title, String detail, OnCommonDialogCallBack callBack) {
        this.title = title;
        this.detail = detail;
        this.cancel = "取消";
        this.success = "确定";
        this.callBack = callBack;
    }

    //接口
    private OnCommonDialogCallBack callBack;

    public interface OnCommonDialogCallBack {
        void onSuccess();
    }

}
