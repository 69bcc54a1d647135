/*
 * Draws a progress ring: a full circle in the track paint with a clockwise arc in the ring paint
 * over it, its sweep set by the clamped 0–100 progress; each setter invalidates so the next onDraw
 * uses the new value.
 */
package com.obnonix.app.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度环：progress 0到100，外环颜色可设（下载中为主题色，暂停为灰）
 */
public class CustomCircleProgressBar extends View {

    private final Paint insidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outsidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * context.getResources().getDisplayMetrics().density;
        insidePaint.setStyle(Paint.Style.STROKE);
        insidePaint.setStrokeWidth(stroke);
        insidePaint.setColor(0xFFE5E5E5);
        outsidePaint.setStyle(Paint.Style.STROKE);
        outsidePaint.setStrokeWidth(stroke);
        outsidePaint.setColor(0xFFE53935);
    }

    public void setProgress(int progress) {
        // Clamps, so 150 draws a full ring and -5 an empty one.
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    public void setOutsideColor(int color) {
        outsidePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by half the stroke so the stroke is not cut off at the view's edges.
        float half = insidePaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, insidePaint);
        // Starts at the top (-90 degrees); progress 25 sweeps 3.6 × 25 = 90 degrees.
        canvas.drawArc(oval, -90, 3.6f * progress, false, outsidePaint);
    }
}
