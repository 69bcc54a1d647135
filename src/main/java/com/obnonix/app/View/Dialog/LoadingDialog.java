/*
 * Shows a looping frame animation with a line of text while work runs. It opens through
 * showLoading and closes with dismissDialog. initData takes the AnimationDrawable from the image
 * background and initViews starts it, so initData must have run first; onDismiss stops it. The
 * back key is swallowed, so the user cannot close it while waiting.
 */
package com.obnonix.app.View.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.R;

import leo.work.support.Base.Dialog.BaseDialog;

public class LoadingDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_Detail)
    TextView tv_Detail;

    private AnimationDrawable animaition;

    /**
     * Kept between shows; each showLoading call replaces it.
     */
    private String detail = "";
    public static final String DATAIL_A = "  正在拼命加载...";

    @Override
    protected int setStyle_() {
        return 0;
    }

    @Override
    protected int setLayout() {
        return R.layout.dialog_loading;
    }

    @Override
    protected boolean hasZM() {
        return false;
    }

    @Override
    protected void initViews() {
        animaition.start();
        // A null or empty detail falls back to DATAIL_A.
        if (detail == null || detail.equals("")) {
            tv_Detail.setText(DATAIL_A);
        } else {
            tv_Detail.setText(detail);
        }
    }

    @Override
    protected void initData() {
        animaition = (AnimationDrawable) iv.getBackground();
        // setOneShot(false) makes the frames loop until onDismiss stops them.
        animaition.setOneShot(false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        getDialog().setOnKeyListener(this);
    }

    public void showLoading(Activity activity, String detail) {
        this.detail = detail;
        showDialog(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        animaition.stop();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK consumes that key, so the dialog's own back handling
        // never runs. Every other key is passed on.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
