/*
 * Commands arrive on the main thread through onAudioEvent and go to play, pause, start, seekTo or
 * close. play first records the audio in AppConfig, then builds a fresh MediaPlayer and prepares
 * it asynchronously, and onPrepared applies any pending seek and starts playback. Every status
 * change goes through setStatus, which posts AudioInfo and redraws the notification. progressTask
 * saves the position each second only while status is 2. One main-thread Handler runs both
 * repeating tasks, so serviceDie removes its callbacks before it releases the player.
 */
package com.obnonix.app.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.obnonix.app.App.MyApp;
import com.obnonix.app.Broadcast.mBroadcastReceiver;
import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Dao.AppConfigDao;
import com.obnonix.app.Info.AudioInfo;
import com.obnonix.app.Model.Event.AudioEvent;
import com.obnonix.app.Model.Event.ReadTaskCompleteEvent;
import com.obnonix.app.Model.Event.ReadTaskEvent;
import com.obnonix.app.Model.Event.TimerEvent;
import com.obnonix.app.Model.SQL.AppConfig;
import com.obnonix.app.Model.TimerChangeServiceEvent;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;

import leo.work.support.Base.Service.BaseService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The audio player. Takes AudioEvent commands, plays through MediaPlayer and reports its state as
 * AudioInfo every second: -1 stopped or failed, 0 finished, 1 loading, 2 playing, 3 paused;
 * positions and lengths in milliseconds. The current audio and its progress are kept in AppConfig
 * so the play bar can resume it after a restart. Also runs the sleep timer (MyApp.mTimer minutes,
 * TimerEvent every second) and reports a finished read-task book (ReadTaskCompleteEvent), and
 * shows a notification whose play/next/close buttons reach mBroadcastReceiver.
 */
public class AudioService extends BaseService {
    /**
     * The three notification button actions. button() sends each one to mBroadcastReceiver with
     * its own request code.
     */
    public static final String ACTION_PLAY = "com.obnonix.app.action.play";
    public static final String ACTION_NEXT = "com.obnonix.app.action.next";
    public static final String ACTION_CLOSE = "com.obnonix.app.action.close";
    private static final String CHANNEL = "audio";
    private static final int NOTIFICATION_ID = 1;
    //快退、快进的毫秒数
    private static final int STEP = 15000;

    /**
     * Runs on the main looper, like the MAIN subscribers and the MediaPlayer callbacks of a player
     * created in play, so all fields are touched from one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    /**
     * True only from onPrepared until release. Every call that needs a prepared player checks it
     * first.
     */
    private boolean prepared;
    private int status = 0;
    /**
     * Starts as "" so the equals checks in saveProgress and complete work before the first play.
     */
    private String bookId = "";
    private String title;
    /**
     * In milliseconds. play sets an estimate, and onPrepared replaces it with the real duration
     * when one is known.
     */
    private int audioLong;
    /**
     * The position to seek to once the player is prepared, where 0 means none. For example,
     * seekTo(30000) while loading stores 30000, and onPrepared seeks there and resets it to 0.
     */
    private int pendingSeek;
    /**
     * Kept across tracks and applied again on each start.
     */
    private float speed = 1.0f;

    //阅读任务中的书
    private int readTaskBookId = -1;
    //定时关闭已走过的秒数
    private int timerSeconds;

    /**
     * Stops rescheduling itself once status leaves 2, and start() posts it again.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (status == 2) {
                saveProgress(mediaPlayer.getCurrentPosition());
                postInfo();
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Counts one tick per second. With mTimer 30, the 1800th tick pauses playback. If mTimer is
     * cleared elsewhere first, neither branch runs and the chain ends without a TimerEvent.
     */
    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            timerSeconds++;
            if (MyApp.mTimer > 0 && timerSeconds >= MyApp.mTimer * 60) {
                // 定时结束：暂停播放并关闭定时
                MyApp.mTimer = 0;
                // Only pauses if something is playing. While loading or paused, the timer still
                // ends.
                pause();
                EventBus.getDefault().post(new TimerEvent(false, 0));
            } else if (MyApp.mTimer > 0) {
                EventBus.getDefault().post(new TimerEvent(true, timerSeconds));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void initData() {
        // Paired with unregister in serviceDie.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initBiz() {

    }

    @Override
    protected void SendToService(Object... data) {

    }

    @Override
    protected void unBind() {

    }

    @Override
    protected void serviceDie() {
        // The callbacks are removed before release, so no queued task reads a released player.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        release();
        notificationManager().cancel(NOTIFICATION_ID);
    }

    /**
     * Ahead of the screens that also take AudioEvent (MainActivity redraws its play bar from
     * AppConfig), so they see what this command changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onAudioEvent(AudioEvent event) {
        switch (event.getCommand()) {
            case play:
                play(event.getBookId(), event.getUrl(), event.getTitle(), event.getImage(), event.getLength());
                break;
            case pause:
                pause();
                break;
            case continuePlay:
                // Acts only on a prepared player that is paused, and is ignored in every other
                // state.
                if (prepared && status == 3) {
                    start();
                }
                break;
            case close:
                close();
                break;
            case seekToPositon:
                seekTo(event.getPosition());
                break;
            case speed:
                // Stored even when not playing. applySpeed applies it now only if playing,
                // otherwise the next start applies it.
                speed = event.getSpeed();
                applySpeed();
                postInfo();
                break;
            case back:
                // Clamps at 0. For example, a position of 10000 minus 15000 gives 0. Unlike
                // seekToPositon, it is ignored while the player is unprepared.
                if (prepared) seekTo(Math.max(0, mediaPlayer.getCurrentPosition() - STEP));
                break;
            case enter:
                // Clamps at audioLong. For example, with audioLong 600000, a position of 590000
                // moves to 600000.
                if (prepared) seekTo(Math.min(audioLong, mediaPlayer.getCurrentPosition() + STEP));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerChangeServiceEvent(TimerChangeServiceEvent event) {
        // Removes the old chain first so only one timerTask runs, and every change counts again
        // from zero.
        handler.removeCallbacks(timerTask);
        timerSeconds = 0;
        if (MyApp.mTimer > 0) {
            EventBus.getDefault().post(new TimerEvent(true, 0));
            handler.postDelayed(timerTask, 1000);
        } else {
            EventBus.getDefault().post(new TimerEvent(false, 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadTaskEvent(ReadTaskEvent event) {
        // -1 means no read-task book. complete compares it to bookId as text.
        readTaskBookId = event.isReadTask() ? event.getBookId() : -1;
    }

    /**
     * length is the book's "times", in seconds. A replay of the audio kept in AppConfig (the play
     * bar) resumes at its saved progress and keeps its saved length.
     */
    private void play(String bookId, String url, String title, String image, int length) {
        AppConfig config = AppConfigDao.getConfig();
        // bookId must be non-null, because it is the receiver of equals.
        boolean sameAudio = bookId.equals(config.getAudioId());
        // A new audio starts at 0. The same audio uses a seek set while it was unprepared, or else
        // its saved progress. For example, a saved progress of 120000 with pendingSeek 0 resumes
        // at 120000.
        if (!sameAudio) {
            pendingSeek = 0;
        } else if (pendingSeek == 0) {
            pendingSeek = config.getAudioProgress();
        }
        // Converts seconds to milliseconds, so a length of 300 gives 300000. Lengths above 2147483
        // seconds overflow the int. The same audio keeps its saved length when that length is
        // above 0.
        audioLong = sameAudio && config.getAudioLong() > 0 ? config.getAudioLong() : length * 1000;
        // Saved before the player is built, so the play bar shows the new audio while it loads.
        config.setPlayBar(bookId, url, image, title, pendingSeek, audioLong);
        SQLiteUtil.edit(config);

        // Releases any previous player and stops progressTask before the field is replaced.
        release();
        this.bookId = bookId;
        this.title = title;
        // While prepared is false, the posted progress comes from AppConfig, so the play bar shows
        // the resume point.
        setStatus(1);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // Keeps the estimate when getDuration gives 0 or -1, which happens when the length
                // is unknown.
                if (mp.getDuration() > 0) {
                    audioLong = mp.getDuration();
                }
                // Cleared after use so a later prepare does not seek again.
                if (pendingSeek > 0) {
                    mp.seekTo(pendingSeek);
                    pendingSeek = 0;
                }
                start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                complete();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error handled, so the completion listener does not fire
                // after it.
                release();
                setStatus(-1);
                // setStatus(-1) skips the notification, so the notification is cancelled here.
                notificationManager().cancel(NOTIFICATION_ID);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
            setStatus(-1);
        }
    }

    private void start() {
        mediaPlayer.start();
        // setStatus runs before applySpeed, because applySpeed acts only when status is 2.
        // Removing the callbacks before reposting keeps a single progressTask chain.
        setStatus(2);
        applySpeed();
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, 1000);
    }

    private void pause() {
        if (prepared && status == 2) {
            mediaPlayer.pause();
            // Saves the paused position so a later replay or restart resumes there.
            saveProgress(mediaPlayer.getCurrentPosition());
            setStatus(3);
        }
    }

    private void seekTo(int position) {
        // A prepared player seeks now. Otherwise the position waits in pendingSeek, which the next
        // prepare or the next play of the same audio uses.
        if (prepared) {
            mediaPlayer.seekTo(position);
            saveProgress(position);
            postInfo();
        } else {
            pendingSeek = position;
        }
    }

    /**
     * 关闭：停止播放并清空播放栏保存的音频
     */
    private void close() {
        release();
        pendingSeek = 0;
        AppConfig config = AppConfigDao.getConfig();
        // Clearing audioId means later saveProgress calls match nothing, so nothing is written
        // after close.
        config.setPlayBar("", "", "", "", 0, 0);
        SQLiteUtil.edit(config);
        setStatus(-1);
        notificationManager().cancel(NOTIFICATION_ID);
    }

    /**
     * 播放完毕：阅读任务的书上报完成
     */
    private void complete() {
        // Resets the saved progress so a replay starts at the beginning.
        saveProgress(0);
        setStatus(0);
        // Compares the int as text, so a bookId of "57" matches 57. It is reset to -1 before the
        // request so a second completion does not report again. A failed report is dropped.
        if (bookId.equals(String.valueOf(readTaskBookId))) {
            readTaskBookId = -1;
            CommonNet.bannerUpdate(bookId, "1", new CommonNet.OnBannerUpdateCallBack() {
                @Override
                public void onSuccess(String day, String num) {
                    EventBus.getDefault().post(new ReadTaskCompleteEvent(day, num));
                }

                @Override
                public void onFail(int code, String massage) {
                }
            });
        }
    }

    private void applySpeed() {
        // setPlaybackParams needs API 23 or later. It is called only while playing, because a
        // nonzero speed on a paused player would start playback.
        if (prepared && status == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } catch (Exception ignored) {
                // 设备不支持倍速
            }
        }
    }

    private void release() {
        handler.removeCallbacks(progressTask);
        // Guards against calls made when there is no player, such as close before any play or
        // serviceDie.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void saveProgress(int progress) {
        AppConfig config = AppConfigDao.getConfig();
        // Writes only while AppConfig still points at this audio.
        if (bookId.equals(config.getAudioId())) {
            config.setAudioProgress(progress);
            config.setAudioLong(audioLong);
            SQLiteUtil.edit(config);
        }
    }

    private void setStatus(int status) {
        this.status = status;
        postInfo();
        // Status -1 leaves the notification as it is, and the callers that reach -1 cancel it
        // where needed.
        if (status != -1) {
            showNotification();
        }
    }

    private void postInfo() {
        // Uses the live position when prepared, and the saved progress otherwise.
        int progress = prepared ? mediaPlayer.getCurrentPosition() : AppConfigDao.getConfig().getAudioProgress();
        EventBus.getDefault().post(new AudioInfo(bookId, status, progress, audioLong, speed));
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 通知栏：标题、播放/暂停、下一首、关闭
     */
    private void showNotification() {
        NotificationManager manager = notificationManager();
        // Channels exist from API 26. Creating one that already exists has no effect, so repeating
        // this on each update is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.start_audio_channel), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setContentTitle(title)
                .setContentText(status == 2 ? "正在播放" : status == 1 ? "加载中" : "已暂停")
                .setOngoing(status == 1 || status == 2)
                .addAction(R.mipmap.icon_audiobar_play, status == 2 ? "暂停" : "播放", button(ACTION_PLAY, 1))
                .addAction(R.mipmap.icon_audiobar_next, "下一首", button(ACTION_NEXT, 2))
                .addAction(R.mipmap.icon_audiobar_close, "关闭", button(ACTION_CLOSE, 3));
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private PendingIntent button(String action, int requestCode) {
        Intent intent = new Intent(this, mBroadcastReceiver.class).setAction(action);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and updates its intent data, and the
        // distinct request codes keep the three buttons apart.
        return PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
