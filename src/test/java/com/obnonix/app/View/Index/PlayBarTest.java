/*
 * Seeds a play list of three books and a saved play-bar entry for book 3, then drives
 * MainActivity's play bar while the AudioService created in setUp handles playback. The test
 * registers itself on the default EventBus and keeps the latest AudioInfo in last, so awaitPlaying
 * can wait on the status and book id that the service posts. ShadowMediaPlayer is given media info
 * for each audio URL so the shadow player can prepare them, and the active network is set to
 * connected Wi-Fi before playback. tearDown undoes the registration, the service and the server,
 * in that order.
 */
package com.obnonix.app.View.Index;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Dao.AppConfigDao;
import com.obnonix.app.Dao.PlayListDao;
import com.obnonix.app.Info.AudioInfo;
import com.obnonix.app.Model.SQL.AppConfig;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.R;
import com.obnonix.app.Service.AudioService;
import com.obnonix.app.View.App.MainActivity;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mini play bar of the main screen: the last audio, play and pause, next in the play
 * list's order, close, and the way back to its course.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PlayBarTest {
    private StandInServer server;
    /**
     * Created but not started here; destroyed in tearDown.
     */
    private ServiceController<AudioService> audio;
    /**
     * Written by onAudioInfo and read by the await lambdas; null until the first AudioInfo
     * arrives.
     */
    private AudioInfo last;

    @Before
    public void setUp() {
        server = AppSession.start();
        audio = Robolectric.buildService(AudioService.class).create();
        // Paired with the unregister in tearDown; without it this test object would stay
        // subscribed for later tests.
        EventBus.getDefault().register(this);
        ConnectivityManager cm = (ConnectivityManager) AppSession.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PlayListDao.remarkALL();
        for (String[] book : new String[][]{{"8", "睡个好觉"}, {"3", "高效时间管理"}, {"6", "正面管教"}}) {
            String url = server.baseUrl() + "/media/audio/" + book[0] + ".mp3";
            // MediaInfo takes a duration of 600000 ms (600 s, matching setTimes("600")) and a
            // preparation delay of 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
            BookDetailModel m = new BookDetailModel();
            m.setBookId(book[0]);
            m.setName(book[1]);
            m.setFit(book[1]);
            m.setTimes("600");
            m.setUrl(url);
            PlayListDao.add(m);
        }
        // the audio played last, as AudioService keeps it
        AppConfig config = AppConfigDao.getConfig();
        // Saves book 3 as the last audio, so the bar shows its title as soon as the main screen
        // starts.
        config.setPlayBar("3", server.baseUrl() + "/media/audio/3.mp3", "", "高效时间管理", 0, 600000);
        // Play rank 1 is the forward order that the next-button steps start from.
        if (config.getPlayRank() != 1) config.setPlayRank(1);
        SQLiteUtil.edit(config);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        audio.destroy();
        server.stop();
    }

    /**
     * greenrobot's default thread mode delivers on the posting thread, so last is written where
     * the service posts.
     */
    @Subscribe
    public void onAudioInfo(AudioInfo info) {
        last = info;
    }

    private void awaitPlaying(String bookId) {
        // The book id is checked as well as status 2, so a status 2 left over from the previous
        // book does not end the wait.
        AppSession.await(() -> last != null && last.getStatus() == 2 && bookId.equals(last.getBookId()));
    }

    @Test
    public void playBarResumesPausesStepsOnAndCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppSession.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.LL_Play).getVisibility());
        assertEquals("高效时间管理", ((TextView) main.findViewById(R.id.tv_AudioTitle)).getText().toString());

        // The first click resumes book 3. The second pauses it, and the test then waits for status
        // 3.
        main.findViewById(R.id.iv_AudioPlay).performClick();
        awaitPlaying("3");
        main.findViewById(R.id.iv_AudioPlay).performClick();
        AppSession.await(() -> last.getStatus() == 3);

        // next follows the play list: forward, then backwards in the reverse order
        main.findViewById(R.id.iv_AudioNext).performClick();
        awaitPlaying("6");
        AppConfigDao.changPlayRank();
        main.findViewById(R.id.iv_AudioNext).performClick();
        awaitPlaying("3");
        main.findViewById(R.id.iv_AudioNext).performClick();
        awaitPlaying("8");
        main.findViewById(R.id.iv_AudioNext).performClick();
        awaitPlaying("6");
        assertEquals("正面管教", ((TextView) main.findViewById(R.id.tv_AudioTitle)).getText().toString());

        AppSession.clearStarted();
        // Tapping the bar opens the detail page of the book now playing, with int id 6.
        main.findViewById(R.id.LL_Play).performClick();
        assertEquals(6, AppSession.nextStarted(BookDetailActivity.class).getIntExtra("id", 0));

        // Closing posts status -1, hides the bar and clears the stored audio id to an empty
        // string.
        main.findViewById(R.id.ll_AudioClose).performClick();
        AppSession.await(() -> last.getStatus() == -1);
        assertEquals(View.GONE, main.findViewById(R.id.LL_Play).getVisibility());
        assertEquals("", AppConfigDao.getConfig().getAudioId());
    }
}
