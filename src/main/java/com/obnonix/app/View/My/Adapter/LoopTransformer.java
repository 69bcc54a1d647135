/*
 * Scales each ViewPager page linearly from 0.9 when a full page away from centre up to 1.0 when
 * centred, applying the same factor on both axes.
 */
package com.obnonix.app.View.My.Adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 自定义pageTransformer
 */
public class LoopTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {// position参数：page页面相对于中央显示页面的位置
        if (position < -1f) {    //0表示中间，中央显示的页面，-1表示在左侧显示的页面，1右侧
            position = -1f;
        } else if (position > 1f) {
            position = 1f;
        }
        // Position -0.5 gives tempScale 0.5 and a scale of 0.9 + 0.1 * 0.5 = 0.95; positions
        // beyond ±1 are clamped first, so far pages stay at 0.9.
        float tempScale = position < 0 ? 1f + position : 1f - position;
        float slope = (1 - MIN_SCALE) / 1;
        float scaleValue = slope * tempScale;
        page.setScaleX(MIN_SCALE + scaleValue);
        page.setScaleY(MIN_SCALE + scaleValue);
    }
}
