/*
 * Puts leo.work.support's CircleImageView under this package with no added behaviour; both
 * constructors only forward to it.
 */
package com.obnonix.app.Widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片（与leo.work.support.Widget.CircleImageView同一实现）
 */
public class CircleImageView extends leo.work.support.Widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
