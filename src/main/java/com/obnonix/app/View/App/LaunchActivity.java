/*
 * Shows a countdown splash that opens MainActivity when it reaches zero. A ThreadSupport timer
 * fires first after 1000 ms and then every 1000 ms. Each tick decrements time and shows it; at
 * zero it sets the three AppInfo service URLs and calls jump. With time starting at 1, the first
 * tick shows 0秒 and jumps.
 */
package com.obnonix.app.View.App;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Info.AppInfo;
import com.obnonix.app.R;
import com.obnonix.app.Widget.AlertDialog;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Thread.LeoTimerTask;
import leo.work.support.Support.Thread.ThreadSupport;

public class LaunchActivity extends BaseActivity {
    /**
     * Seconds left on the countdown, shown with the 秒 suffix.
     */
    private int time;
    @BindView(R.id.tv_Time)
    TextView tv_Time;
    private AlertDialog alertDialog;
    ThreadSupport threadSupport;

    @Override
    protected int setLayout() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initData() {
        //启动对话框
        alertDialog = new AlertDialog(activity).builder();
        //设置启动倒计时时间
        time = 1;
        threadSupport = new ThreadSupport();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv_Time.setText(time + "秒");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        //倒数计时器监听
        LeoTimerTask.LeoTimerTaskListener timerListener = new LeoTimerTask.LeoTimerTaskListener() {
            @Override
            protected void doIt() {
                time--;
                tv_Time.setText(time + "秒");
                // Only at 0: a tick the timer queued before jump() cancelled it finds time below
                // 0 and must not jump again.
                if (time == 0) {
                    AppInfo.NewAppServiceURL = "https://api2.service.example/";
                    AppInfo.AppServiceURL = "https://app.service.example/";
                    AppInfo.NewWebServiceURL = "https://nht.service.example/";
                    jump();
                }
            }
        };
        //设置定时器
        LeoTimerTask timerTask = new LeoTimerTask(timerListener);

        //启动线程监听
        threadSupport.timer_Start(1000, 1000, timerTask);
    }

    /**
     * Cancels the timer before leaving so no further ticks run. BuildUrlClickListener and
     * NntUrlClickListener also call this after setting their own URLs.
     */
    final void jump() {
        threadSupport.timer_Cancel();
        jumpToActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels again in case the activity is destroyed before the countdown ends.
        threadSupport.timer_Cancel();
        super.onDestroy();
    }
}
