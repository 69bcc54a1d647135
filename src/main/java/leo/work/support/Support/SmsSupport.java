/*
 * Drives a get-code button through three states: sending, a countdown and retry. onSendSuccess
 * starts a chain of ticks; each tick is handed to threadSupport.handel with 1000 and re-queues
 * itself until the count reaches zero. onSendFail and die end a chain by bumping run, which every
 * tick compares with the number it started under.
 */
package leo.work.support.Support;

import android.widget.TextView;

import leo.work.support.Support.Thread.ThreadSupport;

/**
 * 获取短信验证码按钮：发送中、倒计时、重新获取
 */
public class SmsSupport {
    private int seconds;
    private int stepping;
    private TextView tvGetCode;
    private OnSmsSupportCallback callback;
    private ThreadSupport threadSupport = new ThreadSupport();
    /**
     * Each countdown bears its own number; a tick of an earlier countdown (or of one die stopped)
     * does nothing.
     */
    private int run = 0;
    private String text;

    public SmsSupport(int seconds, TextView tvGetCode, OnSmsSupportCallback callback) {
        this.seconds = seconds;
        this.tvGetCode = tvGetCode;
        this.callback = callback;
        // The label the layout gives the button is shown again when a send fails.
        this.text = tvGetCode.getText().toString();
    }

    /**
     * 请求发送中，按钮不可点
     */
    public void setLoading() {
        tvGetCode.setEnabled(false);
        tvGetCode.setText("发送中...");
    }

    /**
     * 发送成功，开始倒计时，结束前按钮不可点
     */
    public void onSendSuccess() {
        // Example with seconds 60: the button shows 60s at once, ticks report 59 down to 1 through
        // onWalling, and the tick that reaches 0 re-enables the button, reports (0, 60, true) and
        // then calls onWalled. Calling this again restarts from 60 and silences the first chain.
        final int thisRun = ++run;
        stepping = seconds;
        tvGetCode.setEnabled(false);
        tvGetCode.setText(stepping + "s后重新获取");
        threadSupport.handel(new Runnable() {
            @Override
            public void run() {
                if (thisRun != run) {
                    return;
                }
                stepping--;
                // A seconds value of 1, 0 or less ends on the first tick.
                if (stepping > 0) {
                    tvGetCode.setText(stepping + "s后重新获取");
                    callback.onWalling(stepping, seconds, false);
                    threadSupport.handel(this, 1000);
                } else {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("重新获取");
                    callback.onWalling(0, seconds, true);
                    callback.onWalled();
                }
            }
        }, 1000);
    }

    /**
     * 发送失败，恢复按钮
     */
    public void onSendFail() {
        // Bumping run also halts a countdown still in progress, so a late tick cannot overwrite
        // the restored label.
        run++;
        tvGetCode.setEnabled(true);
        tvGetCode.setText(text);
    }

    /**
     * 界面销毁时停止倒计时
     */
    public void die() {
        run++;
    }

    public interface OnSmsSupportCallback {
        /**
         * 倒计时中每秒一次：剩余秒数、总秒数、是否结束
         */
        void onWalling(int stepping, int steppingTime, boolean isOver);

        /**
         * 倒计时结束
         */
        void onWalled();
    }
}
