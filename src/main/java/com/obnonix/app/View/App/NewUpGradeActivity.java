/*
 * Offers an app update based on version data passed as a JSON intent extra "msg" and parsed with
 * Gson. The APK is downloaded with the system DownloadManager into the app's external downloads
 * folder. The status field is the state machine shared by the button, the polling TimerTask and
 * the completion receiver: READY, then DOWNLOAD_ING, then DOWNLOAD_OVER. The timer polls progress
 * every 500 ms on its own thread and posts it to a main-thread Handler. initViews reads
 * getVersionModel and apkPath, which initData sets, so it relies on initData having run first.
 */
package com.obnonix.app.View.App;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.Talk;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Model.GetVersionModel;
import com.obnonix.app.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Base.Activity.BaseActivity;

public class NewUpGradeActivity extends BaseActivity {

    @BindView(R.id.tv_Detail)
    TextView tv_Detail;
    @BindView(R.id.mProgressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tv_Cancel)
    TextView tv_Cancel;
    @BindView(R.id.tv_Success)
    TextView tv_Success;
    @BindView(R.id.tv_Detail_text)
    TextView tv_Detail_text;
    /**
     * Parsed in initData from the "msg" extra; a null extra would make fromJson return null and
     * later calls fail.
     */
    private GetVersionModel getVersionModel;
    private File file;
    private final int STATUS_READY = 0;             //初始状态
    private final int STATUS_DOWNLOAD_ING = 1;     //下载中
    private final int STATUS_DOWNLOAD_OVER = 2;     //下载完毕
    private int status = STATUS_READY;
    private DownloadManager mDownloadManager;
    private long downloadId;
    /**
     * Empty until initData builds the target path; the install check and the installer both use
     * it.
     */
    private String apkPath = "";
    private Timer timer;
    private Handler handler;

    @Override
    protected int setLayout() {
        return R.layout.activity_upgrade_new;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StringBuilder builder = new StringBuilder();
        builder.append("当前版本：");
        builder.append(Tool.getAppVersionCode(context));
        builder.append("\n");
        builder.append("最新版本：");
        builder.append(getVersionModel.getData().getVersionCode());
        builder.append("\n");
        // The description is shown only when it is non-null and non-empty, and each literal
        // backslash-n pair in it becomes a real line break.
        if (getVersionModel.getData().getDescription() != null && (!getVersionModel.getData().getDescription().equals(""))) {
            builder.append("更新内容：");
            tv_Detail_text.setText(getVersionModel.getData().getDescription().replace("\\n", "\n"));
        }
        tv_Detail.setText(builder.toString());

        // When isForceExit is 1 the cancel button is hidden, so the screen cannot be dismissed
        // through it.
        if (getVersionModel.getData().getIsForceExit() == 1) {
            tv_Cancel.setVisibility(View.GONE);
        } else {
            tv_Cancel.setVisibility(View.VISIBLE);
        }
        // If the APK for this version is already present from an earlier download, the screen
        // starts in the install state with a full bar.
        if (Tool.hasFile(apkPath)) {
            status = STATUS_DOWNLOAD_OVER;
            tv_Success.setText("安装");
            mProgressbar.setVisibility(View.VISIBLE);
            mProgressbar.setProgress(100);
        } else {
            status = STATUS_READY;
            tv_Success.setText("更新");
            mProgressbar.setVisibility(View.INVISIBLE);
            mProgressbar.setProgress(0);
        }

    }

    @Override
    protected void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered here and unregistered in onDestroy; it receives completion broadcasts for
        // every download, filtered by id below.
        registerReceiver(broadcastReceiver, intentFilter);

        String data = getIntent().getStringExtra("msg");
        Gson gson = new Gson();
        getVersionModel = gson.fromJson(data, GetVersionModel.class);
        //下载路径和文件名
        file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "BPlus" + getVersionModel.getData().getVersionCode() + ".apk");
        apkPath = file.getAbsolutePath();// 安装地址
        timer = new Timer();
        // The task runs immediately and then every 500 ms, but it sends a message only while
        // downloading, which needs a click; by then the handler below exists.
        timer.schedule(task, 0, 500);  //循环监听下载进度
        // A Handler created this way binds to the calling thread's looper, which lets the timer
        // thread hand progress (0 to 100 in arg1) to the UI.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mProgressbar.setVisibility(View.VISIBLE);
                mProgressbar.setProgress(msg.arg1);
            }
        };
    }

    @Override
    protected void initListener() {
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_Success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during a download are ignored; READY starts the download and DOWNLOAD_OVER
                // installs.
                switch (status) {
                    case STATUS_READY:
                        downLoad_APK();
                        tv_Success.setText("正在下载");
                        status = STATUS_DOWNLOAD_ING;
                        break;

                    case STATUS_DOWNLOAD_ING:
                        break;

                    case STATUS_DOWNLOAD_OVER:
                        installAPK();
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }


    public void downLoad_APK() {
        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(getVersionModel.getData().getApkUrl()));
        //下载存放的位置
        request.setDestinationUri(Uri.fromFile(file));
        // The returned id is used both to match the completion broadcast and to query progress.
        downloadId = mDownloadManager.enqueue(request);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other downloads carry other ids and are ignored.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == downloadId) {
                // A failed download returns to READY, so the next tap starts it again.
                if (!isDownloadSuccessful(id)) {
                    status = STATUS_READY;
                    tv_Success.setText("更新");
                    return;
                }
                mProgressbar.setProgress(100);
                status = STATUS_DOWNLOAD_OVER;
                tv_Success.setText("安装");
                // Installation starts automatically once the download succeeds, without waiting
                // for a second tap.
                installAPK();
            }
        }
    };

    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            // Once the receiver moves status away from DOWNLOAD_ING, polling stops sending updates
            // while the timer keeps running.
            if (status == STATUS_DOWNLOAD_ING) {
                Message message = Message.obtain();
                message.arg1 = Tool.getProgress(mDownloadManager, downloadId);
                handler.sendMessage(message);
            }
        }
    };

    private boolean isDownloadSuccessful(long id) {
        // Returns true only if a row exists for the id and its status is successful; the finally
        // block closes the cursor on every path.
        Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(id));
        try {
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    @SuppressWarnings("static-access")
    private void installAPK() {
        try {
            // Any exception from setting permissions or starting the installer falls back to a
            // toast and to opening the APK URL through Tool.openURL.
            Tool.setPermission(apkPath);
            Tool.installNormal(context, apkPath);
        } catch (Exception e) {
            Talk.talkShort(context, "您的机型暂不支持应用内更新，请在网页内下载更新！");
            Tool.openURL(activity, getVersionModel.getData().getApkUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        // Cancelling the timer stops the polling thread, which would otherwise outlive the
        // activity.
        timer.cancel();
    }

    /**
     * Static, so the armed state is shared by all instances; it is cleared two seconds after being
     * set.
     */
    private static boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only by the double-press logic below, and false is returned for every
        // key.
        if (keyCode == event.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        // The first press arms a two-second window and a second press inside it ends the whole
        // process with System.exit(0).
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // A separate timer is used for each arming and cancels itself after resetting the
            // flag.
            final Timer exitTimer = new Timer();
            exitTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    exitTimer.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            System.exit(0);
        }
    }
}
