/*
 * Wait dialog with a fixed layout; setText changes its single line of text.
 */
package com.obnonix.app.Widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.obnonix.app.R;

/**
 * 等待框：转圈加一行文字，不能点外面或返回键关闭，只能由dismiss关闭
 */
public class DPDialog extends Dialog {

    private TextView tvText;

    public DPDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.dialog_dp_progress);
        // Looked up once, after setContentView, so setText works straight after construction.
        tvText = findViewById(R.id.tv_dp_text);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setText(String text) {
        tvText.setText(text);
    }
}
