/*
 * Circular cover image whose rotation is driven by one repeating ObjectAnimator; each control
 * method records the matching value in the public state field before acting on the animator, so
 * state mirrors the last call made.
 */
package com.obnonix.app.Widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * 播放时旋转的圆形封面。state：1 旋转中，2 暂停，3 停止（初始）
 */
public class MusicImageView extends leo.work.support.Widget.CircleImageView {

    public int state = 3;
    private ObjectAnimator animator;

    public MusicImageView(Context context) {
        this(context, null);
    }

    public MusicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One turn every 20 s, endlessly.
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        animator.setDuration(20000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * 从0度开始旋转
     */
    public void start() {
        state = 1;
        animator.start();
    }

    /**
     * 停在当前角度
     */
    public void pause() {
        state = 2;
        animator.pause();
    }

    /**
     * 从暂停的角度继续
     */
    public void resume() {
        state = 1;
        animator.resume();
    }

    /**
     * 停止并回到0度
     */
    public void end() {
        state = 3;
        animator.cancel();
        // cancel leaves the view at whatever angle it reached, so the rotation is reset to 0 by
        // hand.
        setRotation(0f);
    }
}
