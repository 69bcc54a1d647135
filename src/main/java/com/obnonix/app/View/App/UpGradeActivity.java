/*
 * Shows the installed and newest version, downloads the update APK with the system DownloadManager
 * and then installs it. initData registers a receiver for download-complete broadcasts, builds the
 * target file from the model's version and starts a timer that polls progress every 500 ms. The
 * timer posts each reading to a Handler, which updates the progress bar. The status field is
 * shared by the button, the timer and the receiver: ready starts a download, downloading turns on
 * polling, and over makes the button install. onDestroy unregisters the receiver and cancels the
 * timer.
 */
package com.obnonix.app.View.App;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Common.Talk;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Model.UpGradeModel;
import com.obnonix.app.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Base.Activity.BaseActivity;

public class UpGradeActivity extends BaseActivity {

    @BindView(R.id.tv_Detail)
    TextView tv_Detail;
    @BindView(R.id.mProgressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tv_Cancel)
    TextView tv_Cancel;
    @BindView(R.id.tv_Success)
    TextView tv_Success;

    /**
     * Assigned only in downLoad_APK. The timer reads it only after status becomes downloading, and
     * that change comes after the assignment.
     */
    private DownloadManager mDownloadManager;
    private File file;
    /**
     * Stays 0 until enqueue returns a real id. The receiver compares incoming completion ids
     * against it.
     */
    private long downloadId;
    private Handler handler;
    private Timer timer;

    private final int STATUS_READY = 0;//就绪
    private final int STATUS_DOWNLOAD_ING = 1;// 下载中
    private final int STATUS_DOWNLOAD_OVER = 2;//下载完成

    /**
     * Written on the UI side and read by the Timer's background thread in task.
     */
    private int status = STATUS_READY;

    private UpGradeModel upGradeModel;
    private String apkPath = "";

    @Override
    protected int setLayout() {
        return R.layout.activity_upgrade;
    }

    @Override
    protected void initData() {
        //注册广播监听系统的下载完成事件。
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(broadcastReceiver, intentFilter);

        // The activity needs this extra. Without it, getVersion on the next statement throws a
        // NullPointerException.
        upGradeModel = (UpGradeModel) getIntent().getSerializableExtra("upGradeModel");
        // For a version of "2.1" the file is BPlus2.1.apk in the app-specific Downloads directory.
        // initViews checks this same path to see whether the update was already fetched.
        file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "BPlus" + upGradeModel.getVersion() + ".apk");
        apkPath = file.getAbsolutePath();
        //每500毫秒获取一次下载进度
        timer = new Timer();
        // The first run is immediate, then one every 500 ms on the Timer's own thread. Until
        // status is downloading, each run does nothing.
        timer.schedule(task, 0, 500);
        // Created without a Looper, so it binds to the thread running initData. The task touches
        // this field only once status is downloading, which happens after this assignment.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                mProgressbar.setVisibility(View.VISIBLE);
                mProgressbar.setProgress(message.arg1);
            }
        };
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Reads upGradeModel and apkPath, so it depends on initData having run first.
        StringBuilder sb = new StringBuilder();
        sb.append("当前版本：");
        sb.append(String.valueOf(Tool.getAppVersionCode(context)));
        sb.append("\n");
        sb.append("最新版本：");
        sb.append(upGradeModel.getVersion());
        sb.append("\n");
        if (upGradeModel.getUpdate_date() != null && !upGradeModel.getUpdate_date().equals("")) {
            sb.append("更新内容：");
            sb.append(upGradeModel.getUpdate_date());
        }
        tv_Detail.setText(sb.toString());
        // If an APK for this version already exists, status jumps to 2, the same value as
        // STATUS_DOWNLOAD_OVER. The button then installs without downloading again.
        if (Tool.hasFile(apkPath)) {
            status = 2;
            tv_Success.setText("安装");
            mProgressbar.setVisibility(View.VISIBLE);
            mProgressbar.setProgress(100);
        } else {
            status = 0;
            tv_Success.setText("更新");
            mProgressbar.setVisibility(View.INVISIBLE);
            mProgressbar.setProgress(0);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the forced flag is anything but 0, tapping cancel does nothing.
                if (upGradeModel.getForced_to_update() == 0) {
                    finish();
                }
            }
        });
        tv_Success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no case for the downloading state, so taps during a download are
                // ignored.
                switch (status) {
                    case STATUS_READY:
                        downLoad_APK();
                        tv_Success.setText("正在下载");
                        status = STATUS_DOWNLOAD_ING;
                        break;
                    case STATUS_DOWNLOAD_OVER:
                        installAPK();
                        break;
                }
            }
        });
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // get complete download id
            long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // DownloadManager broadcasts completions for every download, so only the id this
            // screen enqueued is acted on.
            if (completeDownloadId == downloadId) {
                mProgressbar.setProgress(100);
                status = STATUS_DOWNLOAD_OVER;
                tv_Success.setText("安装");
                installAPK();
            }
        }
    };

    // 更新下载进度
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (status == STATUS_DOWNLOAD_ING) {
                Message message = Message.obtain();
                // Tool.getProgress turns the manager's state for downloadId into the value shown
                // by the progress bar.
                message.arg1 = Tool.getProgress(mDownloadManager, downloadId);
                handler.sendMessage(message);
            }
        }
    };

    public void downLoad_APK() {
        //获取系统的下载管理器
        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(upGradeModel.getDownload()));
        request.setDestinationUri(Uri.fromFile(file));
        // 加入下载队列并记录下载id
        downloadId = mDownloadManager.enqueue(request);
    }

    private void installAPK() {
        // Any exception from setting the permission or starting the install falls back to a toast
        // and opening the download URL in a browser.
        try {
            Tool.setPermission(apkPath);
            Tool.installNormal(context, apkPath);
        } catch (Exception e) {
            //无法应用内安装时，改为打开网页下载
            Talk.talkShort(context, "您的机型暂不支持应用内更新，请在网页内下载更新！");
            Tool.openURL(activity, upGradeModel.getDownload());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling. Back ends the whole process instead of
        // just this screen.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        //退出应用程序
        System.exit(0);
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the broadcast callbacks and timer runs that would otherwise keep reaching into
        // this destroyed activity.
        unregisterReceiver(broadcastReceiver);
        timer.cancel();
    }
}
