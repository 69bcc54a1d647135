package com.obnonix.app.View.Index;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obnonix.app.App.MyApp;
import com.obnonix.app.Dao.AppConfigDao;
import com.obnonix.app.Dao.PlayListDao;
import com.obnonix.app.Info.AudioInfo;
import com.obnonix.app.R;
import com.obnonix.app.Service.AudioService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playback from the book detail page through AudioService (jobs 27, 29-31): play, pause, resume,
 * seek, back and forward, the play list, the sleep timer and the speed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PlaybackTest {
    private StandInServer server;
    private ServiceController<AudioService> audio;
    private AudioInfo last;

    @Before
    public void setUp() {
        server = HomeSession.start();
        PlayListDao.remarkALL();
        MyApp.mTimer = 0;
        audio = Robolectric.buildService(AudioService.class).create();
        EventBus.getDefault().register(this);
        ConnectivityManager cm = (ConnectivityManager) HomeSession.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (int id : new int[]{3, 8}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/media/audio/" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(id == 8 ? 760000 : 3000, 0));
        }
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        audio.destroy();
        server.stop();
    }

    @Subscribe
    public void onAudioInfo(AudioInfo info) {
        last = info;
    }

    static BookDetailForAudioFragment audioPage(BookDetailActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookDetailForAudioFragment) return (BookDetailForAudioFragment) f;
        }
        throw new AssertionError("no audio page");
    }

    /** The player's position once a seek has settled (the playing clock stands still here). */
    private int position() {
        ShadowLooper.idleMainLooper();
        return AppConfigDao.getConfig().getAudioProgress();
    }

    private void awaitStatus(int status) {
        HomeSession.await(() -> last != null && last.getStatus() == status);
    }

    @Test
    public void playPauseSeekBackAndForward() {
        BookDetailActivity detail = BookDetailActivityTest.open(8);
        View page = audioPage(detail).getView();
        page.findViewById(R.id.iv_Play).performClick();
        awaitStatus(2);
        assertEquals("8", last.getBookId());
        assertEquals("8", AppConfigDao.getConfig().getAudioId());

        SeekBar bar = page.findViewById(R.id.mSeekBar);
        assertEquals(760000, bar.getMax());
        bar.setProgress(300000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(300, position() / 1000);
        page.findViewById(R.id.iv_Enter).performClick();
        assertEquals(315, position() / 1000);
        page.findViewById(R.id.iv_Back).performClick();
        assertEquals(300, position() / 1000);
        page.findViewById(R.id.iv_Back).performClick();
        assertEquals(285, position() / 1000);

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

        page.findViewById(R.id.LL_Speed).performClick();
        HomeSession.dialog(detail, "SpeedDialog").findViewById(R.id.tv_4).performClick();
        assertEquals("x1.5", ((TextView) page.findViewById(R.id.tv_Speed)).getText().toString());
        assertEquals(1.5f, last.getSpeed(), 0f);

        page.findViewById(R.id.LL_Timing).performClick();
        HomeSession.dialog(detail, "TimingDialog").findViewById(R.id.tv_1).performClick();
        TextView timer = page.findViewById(R.id.tv_Timer);
        assertEquals("00:10:00", timer.getText().toString());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("00:09:59", timer.getText().toString());
        for (int i = 0; i < 600; i++) ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("定时", timer.getText().toString());
        assertEquals(3, last.getStatus());
        assertEquals(0, MyApp.mTimer);
    }
}
