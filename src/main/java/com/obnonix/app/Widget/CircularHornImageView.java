/*
 * Image view whose drawing is clipped to rounded corners entirely by CustomRoundAngleImageView; it
 * only passes both constructors through.
 */
package com.obnonix.app.Widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片（轮播图用），同CustomRoundAngleImageView
 */
public class CircularHornImageView extends CustomRoundAngleImageView {

    public CircularHornImageView(Context context) {
        super(context);
    }

    public CircularHornImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
