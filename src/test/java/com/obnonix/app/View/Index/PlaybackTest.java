/*
 * Drives audio and video playback from the book detail screen under Robolectric. setUp starts the
 * session server, resets the play list and the static sleep timer, creates AudioService and
 * reports a connected Wi-Fi network. It also registers shadow media durations for the addresses
 * the server hands out. The test instance is registered on the default EventBus, where its two
 * subscribers keep the newest AudioInfo and the name of the last AudioEvent command. Tests click
 * views, then poll with AppSession.await or idle the main looper so network, service and timer
 * work has landed before they assert. The download tests also create DownloadService, and one of
 * them fetches from a local HttpServer that stalls halfway through a reply.
 */
package com.obnonix.app.View.Index;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obnonix.app.App.MyApp;
import com.obnonix.app.AppSession;
import com.obnonix.app.Dao.AppConfigDao;
import com.obnonix.app.Dao.DownLoadDao;
import com.obnonix.app.Dao.PlayListDao;
import com.obnonix.app.Dao.SettingConfigDao;
import com.obnonix.app.Info.AppPath;
import com.obnonix.app.Info.AudioInfo;
import com.obnonix.app.Model.Event.AudioEvent;
import com.obnonix.app.Model.Event.DownloadEvent;
import com.obnonix.app.Model.HistoryModel;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.Model.SQL.DownloadModel;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.Service.AudioService;
import com.obnonix.app.Service.DownloadService;
import com.obnonix.app.View.My.DownloadActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;
import leo.work.support.Support.ToolSupport.A2BSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import standin.server.Seeds;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playback from the book detail page through AudioService: play, pause, resume,
 * seek, back and forward, the play list, the sleep timer, the speed, the mobile-data permission;
 * a read-task course's completion, the download and the video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PlaybackTest {
    /**
     * Started anew for each test and stopped in tearDown; its baseUrl prefixes every media address
     * registered with ShadowMediaPlayer, so those addresses must be built after it starts.
     */
    private StandInServer server;
    /**
     * Created but not started, so the service exists while the pages send it commands; it is
     * destroyed after this instance leaves the bus.
     */
    private ServiceController<AudioService> audio;
    /**
     * Newest AudioInfo posted on the bus. It stays null until the player reports, which the
     * mobile-data test checks, and awaitStatus polls it.
     */
    private AudioInfo last;

    @Before
    public void setUp() {
        server = AppSession.start();
        PlayListDao.remarkALL();
        // mTimer is static state shared across tests; the sleep timer test expects it at 0 once a
        // timer runs out, so every test starts from 0.
        MyApp.mTimer = 0;
        audio = Robolectric.buildService(AudioService.class).create();
        // The default EventBus is a process-wide singleton, so tearDown must unregister, or an old
        // test instance would keep receiving events.
        EventBus.getDefault().register(this);
        ConnectivityManager cm = (ConnectivityManager) AppSession.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi by default, so a play tap goes straight to the player; the mobile-data test
        // replaces this with an LTE network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Durations are in milliseconds: book 8 gets 760000 (12 min 40 s), which becomes the seek
        // bar's max, and book 3 gets 1500000.
        for (int id : new int[]{3, 8}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/media/audio/" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(id == 8 ? 760000 : 1500000, 0));
        }
        // Course 1's video gets 600000 ms so the video player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/media/video/1.mp4"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        audio.destroy();
        server.stop();
    }

    @Subscribe
    public void onAudioInfo(AudioInfo info) {
        // Only the newest report is kept, so tests assert on the state reached last.
        last = info;
    }

    /**
     * Name of the last AudioCommand seen on the bus, such as "pause" after a video starts.
     */
    private String sentCommand;

    @Subscribe
    public void onAudioEvent(AudioEvent event) {
        sentCommand = event.getCommand().name();
    }

    /** Whether the server's play history of the signed-in user lists the course. */
    private static boolean historyHas(String name) {
        // Final holders let the anonymous callback fill them. Only the first page of 20 entries is
        // read, so a course further down would count as absent.
        final List<String> names = new ArrayList<>();
        // All three callbacks set done, so the await ends on success, failure or a login demand
        // alike; only onSuccess fills names.
        final boolean[] done = {false};
        NewCommonNet.history("", 1, 20, new NewCommonNet.OnHistoryCallBack() {
            @Override
            public void onSuccess(List<HistoryModel> list, int totalPages, boolean isLast, int number) {
                for (HistoryModel h : list) names.add(h.getName());
                done[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                done[0] = true;
            }

            @Override
            public void onLogin(int code, String message) {
                done[0] = true;
            }
        });
        // A failure leaves names empty and yields false, which the caller's own await polls again.
        AppSession.await(() -> done[0]);
        return names.contains(name);
    }

    static BookDetailForAudioFragment audioPage(BookDetailActivity detail) {
        // Scans the fragments the detail activity has added; it throws AssertionError, failing the
        // test at once, if none is the audio page.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookDetailForAudioFragment) return (BookDetailForAudioFragment) f;
        }
        throw new AssertionError("no audio page");
    }

    /** The player's position once a seek has settled (the playing clock stands still here). */
    private int position() {
        // Runs the posted seek work, then reads the progress AppConfigDao stored, in milliseconds;
        // callers divide by 1000.
        ShadowLooper.idleMainLooper();
        return AppConfigDao.getConfig().getAudioProgress();
    }

    private void awaitStatus(int status) {
        // Status values as these tests see them: 2 once play starts, 3 after a pause, 0 when a
        // course ends.
        AppSession.await(() -> last != null && last.getStatus() == status);
    }

    @Test
    public void playPauseSeekBackAndForward() {
        // Book 8 is the course whose audio got 760000 ms in setUp.
        BookDetailActivity detail = BookDetailActivityTest.open(8);
        View page = audioPage(detail).getView();
        page.findViewById(R.id.iv_Play).performClick();
        awaitStatus(2);
        assertEquals("8", last.getBookId());
        assertEquals("8", AppConfigDao.getConfig().getAudioId());

        SeekBar bar = page.findViewById(R.id.mSeekBar);
        assertEquals(760000, bar.getMax());
        // The listener is called by hand, as a finger lifting off the bar would call it, and the
        // seek is asserted only after that call.
        bar.setProgress(300000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(300, position() / 1000);
        // Forward and back each move 15 seconds: 300 to 315, back to 300, then back to 285.
        page.findViewById(R.id.iv_Enter).performClick();
        assertEquals(315, position() / 1000);
        page.findViewById(R.id.iv_Back).performClick();
        assertEquals(300, position() / 1000);
        page.findViewById(R.id.iv_Back).performClick();
        assertEquals(285, position() / 1000);

        // A second tap on the same button pauses, which gives status 3.
        page.findViewById(R.id.iv_Play).performClick();
        awaitStatus(3);
        // the top bar's play button drives the same player
        detail.findViewById(R.id.iv_Play).performClick();
        awaitStatus(2);
        assertEquals(View.GONE, page.findViewById(R.id.iv_PlayLoading).getVisibility());
    }

    @Test
    public void sleepTimerPausesAndSpeedChangesThePlayer() {
        BookDetailActivity detail = BookDetailActivityTest.open(8);
        View page = audioPage(detail).getView();
        page.findViewById(R.id.iv_Play).performClick();
        awaitStatus(2);

        // tv_4 of the speed dialog becomes x1.5 on the page and a speed of 1.5f in the next
        // AudioInfo.
        page.findViewById(R.id.LL_Speed).performClick();
        AppSession.dialog(detail, "SpeedDialog").findViewById(R.id.tv_4).performClick();
        assertEquals("x1.5", ((TextView) page.findViewById(R.id.tv_Speed)).getText().toString());
        assertEquals(1.5f, last.getSpeed(), 0f);

        // tv_1 sets a ten-minute timer shown as 00:10:00.
        page.findViewById(R.id.LL_Timing).performClick();
        AppSession.dialog(detail, "TimingDialog").findViewById(R.id.tv_1).performClick();
        TextView timer = page.findViewById(R.id.tv_Timer);
        assertEquals("00:10:00", timer.getText().toString());
        // Idling the main looper for one second advances Robolectric's clock and runs the
        // countdown tick due in that span, giving 00:09:59.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("00:09:59", timer.getText().toString());

        // a custom timer of one minute pauses the player when it runs out
        page.findViewById(R.id.LL_Timing).performClick();
        // tv_6 opens the custom dialog, whose tv_Detail takes minutes, so "1" shows as 00:01:00.
        AppSession.dialog(detail, "TimingDialog").findViewById(R.id.tv_6).performClick();
        View custom = AppSession.dialog(detail, "TimingCustomerDialog");
        ((TextView) custom.findViewById(R.id.tv_Detail)).setText("1");
        custom.findViewById(R.id.btn_Success).performClick();
        assertEquals("00:01:00", timer.getText().toString());
        // Sixty one-second idles run the timer out: the label returns to 定时, the player is paused
        // (status 3) and MyApp.mTimer is back at 0.
        for (int i = 0; i < 60; i++) ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("定时", timer.getText().toString());
        assertEquals(3, last.getStatus());
        assertEquals(0, MyApp.mTimer);
    }
    @Test
    public void playListFromTheDetailAddsPlaysOrdersAndClears() {
        BookDetailActivity detail = BookDetailActivityTest.open(8);
        View page = audioPage(detail).getView();
        page.findViewById(R.id.LL_List).performClick();
        View dialog = AppSession.dialog(detail, "PlayListDialog");
        // The button's text tracks whether this book is in the list: it first offers to add this
        // book, and afterwards offers more books and opens AllBookActivity.
        TextView add = dialog.findViewById(R.id.tv_Add);
        assertEquals("添加本书至播放列表", add.getText().toString());
        add.performClick();
        assertEquals("8", PlayListDao.getList().get(0).getBookId());
        assertEquals("添加更多书籍至播放列表", add.getText().toString());
        add.performClick();
        AppSession.nextStarted(AllBookActivity.class);

        // Book 3 goes in directly through PlayListDao with the audio address set up in setUp,
        // rather than through AllBookActivity.
        BookDetailModel other = new BookDetailModel();
        other.setBookId("3");
        other.setName("高效时间管理");
        other.setTimes("1500");
        other.setUrl(server.baseUrl() + "/media/audio/3.mp3");
        PlayListDao.add(other);
        // mView closes the dialog; reopening it rebuilds the rows in list order: 睡个好觉, then
        // 高效时间管理.
        AppSession.dialog(detail, "PlayListDialog").findViewById(R.id.mView).performClick();
        page.findViewById(R.id.LL_List).performClick();
        dialog = AppSession.dialog(detail, "PlayListDialog");
        RecyclerView rows = dialog.findViewById(R.id.mRecyclerView);
        assertEquals(Arrays.asList("睡个好觉", "高效时间管理"), AppSession.texts(rows, R.id.tv_Title));

        // a tapped book of the list is the one played
        AppSession.bind(rows, 1).itemView.findViewById(R.id.LL_Main).performClick();
        awaitStatus(2);
        assertEquals("3", last.getBookId());

        TextView order = dialog.findViewById(R.id.tv_Rank);
        // tv_Rank switches to reverse order; the label shows the count of 2 and the rows swap.
        order.performClick();
        assertEquals("倒序播放（2)", order.getText().toString());
        assertEquals(Arrays.asList("高效时间管理", "睡个好觉"), AppSession.texts(rows, R.id.tv_Title));

        // iv_Del asks through CommonDialog, and confirming empties both the adapter and the DAO.
        dialog.findViewById(R.id.iv_Del).performClick();
        AppSession.dialog(detail, "CommonDialog").findViewById(R.id.btn_Success).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(PlayListDao.getList().isEmpty());
    }

    @Test
    public void mobileDataPlayAsksOnceAndTheAnswerIsKept() {
        ConnectivityManager cm = (ConnectivityManager) AppSession.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network becomes mobile LTE and the stored permission is off, so the first
        // play must prompt.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        SettingConfigDao.setAllowPlayWithMobileNetwork(false);
        BookDetailActivity detail = BookDetailActivityTest.open(8);
        View page = audioPage(detail).getView();

        // not allowed yet: a prompt, and nothing plays until it is confirmed
        page.findViewById(R.id.iv_Play).performClick();
        View prompt = AppSession.dialog(detail, "CommonDialog");
        assertEquals("流量提醒", ((TextView) prompt.findViewById(R.id.tv_Title)).getText().toString());
        // Pending work is settled first, so the null check shows no AudioInfo arrives before the
        // prompt is answered.
        AppSession.settle();
        assertEquals(null, last);
        // Confirming starts the play and stores the permission as true.
        prompt.findViewById(R.id.btn_Success).performClick();
        awaitStatus(2);
        assertTrue(SettingConfigDao.getSetting().isAllowPlayWithMobileNetwork());

        // allowed now: pausing and playing again asks nothing
        page.findViewById(R.id.iv_Play).performClick();
        awaitStatus(3);
        // A close command goes out on the bus before the next play; no CommonDialog appears
        // afterwards, so the stored answer is what skips the prompt.
        EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.close));
        page.findViewById(R.id.iv_Play).performClick();
        awaitStatus(2);
        assertEquals(null, detail.getFragmentManager().findFragmentByTag("CommonDialog"));
    }
    @Test
    public void aReadTaskCourseReportsItsCompletion() {
        AppSession.signInLegacy(server, AppSession.MEI);
        // Course 3 is opened with isReadTask, the same extras the read task screen starts it with.
        BookDetailActivity detail = BookDetailActivityTest.open(new Intent(AppSession.app(), BookDetailActivity.class)
                .putExtra("id", 3).putExtra("isReadTask", true));
        // Course 3 is registered again, now at 3000 ms, overriding setUp's 1500000 ms, so it ends
        // within a few idled seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/media/audio/3.mp3"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        audioPage(detail).getView().findViewById(R.id.iv_Play).performClick();
        // the three-second course plays to its end
        AppSession.await(() -> {
            // Each poll idles one second of looper time, moving the clock on until the completion
            // dialog is added.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return detail.getSupportFragmentManager().findFragmentByTag("ReadTaskCompleteDialog") != null;
        });
        // Status 0 at the end; the dialog counts one day and one book.
        assertEquals(0, last.getStatus());
        View done = detail.getSupportFragmentManager().findFragmentByTag("ReadTaskCompleteDialog").getView();
        assertEquals("已连续完成阅读任务1天", ((TextView) done.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("已读完1本书", ((TextView) done.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void downloadGoesToTheDownloadList() {
        ServiceController<DownloadService> downloads = Robolectric.buildService(DownloadService.class).create();
        // Storage permission is granted so tapping LL_Download queues a task.
        shadowOf(AppSession.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BookDetailActivity detail = BookDetailActivityTest.open(8);
        audioPage(detail).getView().findViewById(R.id.LL_Download).performClick();
        assertEquals("成功添加下载任务！", ShadowToast.getTextOfLatestToast());
        // The DAO row keeps the server's audio address for book 8.
        assertEquals(server.baseUrl() + "/media/audio/8.mp3", DownLoadDao.getModelByBookId("8").getUrl());
        // FileDownloader's service, declared in the manifest, fetches the audio into the app's download folder
        AppSession.await(() -> "downSuccess".equals(DownLoadDao.getModelByBookId("8").getDownloadType()));
        // The file name is the course title followed by its id, inside AppPath.getAppFileCache().
        File file = new File(AppPath.getAppFileCache() + "睡个好觉8.mp3");
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        AppSession.await(() -> AppSession.findText(list.getWindow().getDecorView(), "睡个好觉8.mp3") != null);
        // The listed size is A2BSupport.B2MB_GB of the file's length on disk.
        assertTrue(AppSession.findText(list.getWindow().getDecorView(), A2BSupport.B2MB_GB(file.length())) != null);
        // deleting this one download takes its file with it
        EventBus.getDefault().post(new DownloadEvent(DownloadEvent.DownloadCommand.del, DownLoadDao.getModelByBookId("8").getDownloadIdForInt()));
        assertFalse(file.exists());
        downloads.destroy();
    }

    /** A running download: listed under 下载中, paused and resumed through FileDownloader, then deleted. */
    @Test
    public void aRunningDownloadPausesResumesAndIsDeleted() throws Exception {
        // Held until the test has seen the download paused. The finally block releases it too, so
        // a failing test leaves no handler thread blocked.
        CountDownLatch released = new CountDownLatch(1);
        // 400 KiB of zeros; the first reply stops after 200 KiB.
        HttpServer slow = slowFile(new byte[400 * 1024], released);
        // Points book 8's audio at the slow server's port, read back from its address.
        Seeds.audio(server, 8, "http://127.0.0.1:" + slow.getAddress().getPort() + "/8.mp3");
        ServiceController<DownloadService> downloads = Robolectric.buildService(DownloadService.class).create();
        shadowOf(AppSession.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            audioPage(BookDetailActivityTest.open(8)).getView().findViewById(R.id.LL_Download).performClick();
            // Status 3 counts as running here, and -2 as paused, which the FileDownloader check
            // below confirms.
            AppSession.await(() -> DownLoadDao.getModelByBookId("8").getStatus() == 3);
            ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class).setup();
            View list = screen.get().getWindow().getDecorView();
            AppSession.await(() -> AppSession.findText(list, "睡个好觉8.mp3") != null);
            View row = AppSession.findText(list, "睡个好觉8.mp3");
            while (row.getId() != R.id.LL_Main) row = (View) row.getParent();
            RecyclerView going = (RecyclerView) row.getParent();

            row.performClick();   // pause
            AppSession.await(() -> DownLoadDao.getModelByBookId("8").getStatus() == -2);
            int paused = DownLoadDao.getModelByBookId("8").getDownloadIdForInt();
            // FileDownloader reports the task with this id and path as paused.
            assertEquals(FileDownloadStatus.paused, FileDownloader.getImpl().getStatus(paused, AppPath.getAppFileCache() + "睡个好觉8.mp3"));
            // Releasing the latch lets the stalled first reply finish.
            released.countDown();
            // the list's next refresh shows the row paused
            AppSession.await(() -> ((DownloadModel) ((BaseAdapter_Recycler) going.getAdapter()).mList.get(0)).getStatus() == -2
                    && !going.hasPendingAdapterUpdates());
            going.getChildAt(0).performClick();   // resume: the address's own file name
            AppSession.await(() -> "downSuccess".equals(DownLoadDao.getModelByBookId("8").getDownloadType()));
            // The resumed download lands in 8.mp3, the address's last path segment, and holds all
            // 400 KiB.
            assertEquals(400 * 1024, new File(AppPath.getAppFileCache() + "8.mp3").length());

            // tv_del removes every download; the DAO and the cache folder end up empty.
            screen.get().findViewById(R.id.tv_del).performClick();
            AppSession.await(() -> DownLoadDao.getList().isEmpty());
            assertEquals(0, new File(AppPath.getAppFileCache()).listFiles().length);
            screen.get().finish();
            screen.pause();
        } finally {
            released.countDown();
            // stop(0) closes the server without waiting for open exchanges.
            slow.stop(0);
            downloads.destroy();
        }
    }

    /** Serves one file, in parts on request; a reply stops halfway until released, as on a slow network. */
    private static HttpServer slowFile(byte[] file, CountDownLatch released) throws Exception {
        // Port 0 binds a free port, which callers read back through getAddress().
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            // A Range header "bytes=N-…" gives the start offset N. Without it the reply is 200
            // from 0; with it the reply is 206, and the length is what remains. For example,
            // bytes=204800- yields 204800 bytes.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
            ex.sendResponseHeaders(range == null ? 200 : 206, file.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                // half is the midpoint, or the start if the start is past it. From 0, 204800 bytes
                // go out before the wait; from 204800, nothing goes out until release, then the
                // rest.
                int half = Math.max(from, file.length / 2);
                out.write(file, from, half - from);
                out.flush();
                // Blocks this handler thread until released; after that, requests pass straight
                // through.
                released.await();
                out.write(file, half, file.length - half);
            } catch (IOException | InterruptedException ignored) {
            }
        });
        // A cached pool keeps a stalled reply from holding up a resumed request.
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return http;
    }

    @Test
    public void videoPlaysAndReportsItsProgress() {
        AppSession.signIn(server, AppSession.MEI);
        // Course 1 has a video; the loop keeps its fragment.
        BookDetailActivity detail = BookDetailActivityTest.open(1);
        BookDetailForVideoFragment video = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookDetailForVideoFragment) video = (BookDetailForVideoFragment) f;
        }
        StandardGSYVideoPlayer player = video.getView().findViewById(R.id.video_player);
        player.getStartButton().performClick();
        // GSYVideoPlayer state 2 is playing; after the second tap, state 5 is paused.
        AppSession.await(() -> player.getCurrentState() == 2);
        // a video start pauses the audio and reports the course as watched from 0
        assertEquals("pause", sentCommand);
        // Polls the server's history until it lists the course the video start reported.
        AppSession.await(() -> historyHas("情绪的力量"));
        player.getStartButton().performClick();
        assertEquals(5, player.getCurrentState());
    }
}
