/*
 * Extends the app's AlertDialog with setters that also style text. setTitle fills the inherited
 * title view itself; the message and button setters call the base setter first, then restyle the
 * view with a colour string and/or a size in sp. builder and setGone are overridden just to return
 * DPAlertDialog, so a chain can keep calling these setters after them.
 */
package com.obnonix.app.Widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * AlertDialog加上标题，以及文字颜色（"#RRGGBB"）与字号（sp）
 */
public class DPAlertDialog extends AlertDialog {

    public DPAlertDialog(Activity activity) {
        super(activity);
    }

    @Override
    public DPAlertDialog builder() {
        super.builder();
        return this;
    }

    @Override
    public DPAlertDialog setGone() {
        super.setGone();
        return this;
    }

    public DPAlertDialog setTitle(String text, String color, int size) {
        showTitle = true;
        txt_title.setText(text);
        style(txt_title, color, size);
        return this;
    }

    public DPAlertDialog setMsg(String text, String color, int size) {
        setMsg(text);
        style(txt_msg, color, size);
        return this;
    }

    public DPAlertDialog setPositiveButton(String text, int size, View.OnClickListener listener) {
        setPositiveButton(text, listener);
        // Only the size changes here; the button keeps whatever colour it already had.
        btn_pos.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public DPAlertDialog setPositiveButton(String text, String color, int size, View.OnClickListener listener) {
        setPositiveButton(text, listener);
        style(btn_pos, color, size);
        return this;
    }

    public DPAlertDialog setNegativeButton(String text, int size, View.OnClickListener listener) {
        setNegativeButton(text, listener);
        btn_neg.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public DPAlertDialog setNegativeButton(String text, String color, int size, View.OnClickListener listener) {
        setNegativeButton(text, listener);
        style(btn_neg, color, size);
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, e.g. "333"
     * without the '#', so callers must pass a full colour string.
     */
    private void style(TextView textView, String color, int size) {
        textView.setTextColor(Color.parseColor(color));
        // A size of 15 means 15sp, scaled by the user's font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
