/*
 * SeekBar that writes the played and total time, in whole seconds formatted by DateUtil, centred
 * on its thumb after the normal bar is drawn.
 */
package com.obnonix.app.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

import leo.work.support.Support.ToolSupport.DateUtil;

/**
 * 滑块上显示"已播放/总时长"的进度条；progress与max为毫秒
 */
public class TextThumbSeekBar extends SeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(0xFF555555);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 滑块上的文字，如 "01:05/12:30"
     */
    private String getThumbText() {
        // Integer division drops milliseconds: progress 65999 gives 65 seconds.
        return DateUtil.secondFormat(getProgress() / 1000) + "/" + DateUtil.secondFormat(getMax() / 1000);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() == null) {
            return;
        }
        String text = getThumbText();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        Rect thumb = getThumb().getBounds();
        // Thumb bounds are relative to the track, which SeekBar draws shifted by paddingLeft -
        // thumbOffset, so the same shift puts the text's centre over the thumb.
        float x = getPaddingLeft() - getThumbOffset() + thumb.centerX();
        // Adding half the text height moves the baseline down so the glyphs sit vertically centred
        // on the thumb.
        float y = getPaddingTop() + thumb.centerY() + bounds.height() / 2f;
        canvas.drawText(text, x, y, textPaint);
    }
}
