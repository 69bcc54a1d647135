/*
 * Wraps a Dialog styled by AlertDialogStyle and filled from view_alert_dialog. The four show flags
 * record what the caller set, and show() turns them into view visibility just before display.
 * Setters change text and flags but not visibility, so nothing set after show() appears until
 * show() runs again.
 */
package com.obnonix.app.Widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obnonix.app.R;

/**
 * 仿iOS提示框：builder()创建，setGone()清空后按需设置标题、内容、按钮，再show()。
 * 点任一按钮先调其监听（可为null）再关闭；两个按钮都未设置时只显示"确定"。
 */
public class AlertDialog {
    protected Context context;
    protected Dialog dialog;
    protected TextView txt_title;
    protected TextView txt_msg;
    protected Button btn_neg;
    protected Button btn_pos;
    /**
     * The divider between the two buttons; show() makes it visible only when both buttons are.
     */
    protected View img_line;
    protected boolean showTitle, showMsg, showPosBtn, showNegBtn;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called before any setter, because it creates every view reference they use. It ends
     * by calling setGone, so a fresh dialog starts with nothing shown.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_msg = view.findViewById(R.id.txt_msg);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Example: on a 1080 px wide screen the dialog is (int)(1080 × 0.85) = 918 px wide, and
        // its height follows its content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setGone();
        return this;
    }

    /**
     * 隐藏全部部分（复用同一个对话框时先调用）
     */
    public AlertDialog setGone() {
        // Resetting the flags matters as much as hiding the views; otherwise show() would bring
        // back parts from the earlier use.
        showTitle = showMsg = showPosBtn = showNegBtn = false;
        txt_title.setVisibility(View.GONE);
        txt_msg.setVisibility(View.GONE);
        btn_neg.setVisibility(View.GONE);
        btn_pos.setVisibility(View.GONE);
        img_line.setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = true;
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        setButton(btn_pos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        setButton(btn_neg, text, listener);
        return this;
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // Each call replaces the button's listener, so the last text and listener set win.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        txt_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        if (!showPosBtn && !showNegBtn) {
            // This sets showPosBtn before the visibility lines below read it, so the default
            // button appears.
            setPositiveButton("确定", null);
        }
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
