/*
 * Covers AdminBookListActivity in its multi-select mode and PlayListActivity. setUp resets the
 * play list with PlayListDao.remarkALL, brings the play rank to 1 and registers the test on the
 * default EventBus. The two subscribers turn each AudioEvent and DownloadEvent into a string in
 * sent, so a test can assert the exact commands a click posts, in order. The add helper writes a
 * course into the play list directly, so the play-list test starts from a known order.
 */
package com.obnonix.app.View.Index;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.obnonix.app.AppSession;
import com.obnonix.app.Dao.AppConfigDao;
import com.obnonix.app.Dao.DownLoadDao;
import com.obnonix.app.Dao.PlayListDao;
import com.obnonix.app.Info.AppPath;
import com.obnonix.app.Info.AudioInfo;
import com.obnonix.app.Model.Event.AudioEvent;
import com.obnonix.app.Model.Event.DownloadEvent;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.R;
import com.obnonix.app.Service.DownloadService;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The multi-select into the play list and the play list screen: its order, play,
 * pause, remove and download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PlayListTest {
    private StandInServer server;
    /**
     * Holds one string per event, in arrival order: the command, plus a space and the book id when
     * there is one; downloads are recorded as "download", id and file name.
     */
    private final List<String> sent = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppSession.start();
        PlayListDao.remarkALL();
        // changPlayRank is called only when the rank differs from 1, so each test starts in the
        // same order.
        if (AppConfigDao.getConfig().getPlayRank() != 1) AppConfigDao.changPlayRank();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onAudio(AudioEvent event) {
        sent.add(event.getCommand() + (event.getBookId() == null ? "" : " " + event.getBookId()));
    }

    @Subscribe
    public void onDownload(DownloadEvent event) {
        sent.add("download " + event.getBookId() + " " + event.getFileName());
    }

    private void add(String id, String name) {
        BookDetailModel m = new BookDetailModel();
        m.setBookId(id);
        m.setName(name);
        m.setTimes("600");
        // The URL ends in the id plus ".mp3", which the download check expects as the file name.
        m.setUrl(server.baseUrl() + "/media/audio/" + id + ".mp3");
        PlayListDao.add(m);
    }

    @Test
    public void managingAddsTheChosenCoursesToThePlayList() {
        AppSession.signIn(server, AppSession.MEI);
        // Type -1 is the value the free list sends to this screen when managing.
        Intent intent = new Intent(AppSession.app(), AdminBookListActivity.class).putExtra("type", -1);
        AdminBookListActivity admin = Robolectric.buildActivity(AdminBookListActivity.class, intent).setup().get();
        RecyclerView list = admin.findViewById(R.id.mRecyclerView);
        AppSession.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("亲密关系", "结构化表达", "如何说孩子才会听"), AppSession.texts(list, R.id.tv_BookName));

        admin.findViewById(R.id.LL_Add).performClick();
        // With nothing selected, adding shows this toast and the screen stays open.
        assertEquals("请选择课程！", ShadowToast.getTextOfLatestToast());

        // Rows 0 and 2 are courses 2 and 7; after the add, the screen finishes.
        AppSession.bind(list, 0).itemView.findViewById(R.id.LL_Main).performClick();
        AppSession.bind(list, 2).itemView.findViewById(R.id.LL_Main).performClick();
        admin.findViewById(R.id.LL_Add).performClick();
        assertTrue(admin.isFinishing());

        List<String> stored = new ArrayList<>();
        for (BookDetailModel m : PlayListDao.getList()) stored.add(m.getBookId() + " " + m.getName());
        assertEquals(Arrays.asList("2 亲密关系", "7 如何说孩子才会听"), stored);
        // launchNext starts the activity that the admin screen queued, which is the play list.
        PlayListActivity playList = AppSession.launchNext(PlayListActivity.class);
        assertEquals(Arrays.asList("亲密关系", "如何说孩子才会听"), AppSession.texts(playList.findViewById(R.id.mRecyclerView), R.id.tv_Title));
    }

    @Test
    public void playListPlaysPausesRemovesAndDownloads() {
        add("1", "情绪的力量");
        add("3", "高效时间管理");
        add("6", "正面管教");
        PlayListActivity playList = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        RecyclerView list = playList.findViewById(R.id.mRecyclerView);
        assertEquals(Arrays.asList("情绪的力量", "高效时间管理", "正面管教"), AppSession.texts(list, R.id.tv_Title));

        // nothing loaded yet: another book is closed and this one played
        AppSession.bind(list, 1).itemView.findViewById(R.id.LL_Main).performClick();
        // With no audio loaded, a row click first posts close and then play for that row's book.
        assertEquals(Arrays.asList("close", "play 3"), sent);
        // Posts an AudioInfo for book 3 with status 2, the status PlayBarTest waits for as
        // playing. Row 1 then shows iv_Play, and a second click posts pause.
        EventBus.getDefault().post(new AudioInfo("3", 2, 1000, 600000, 1f));
        assertEquals(View.VISIBLE, AppSession.bind(list, 1).itemView.findViewById(R.id.iv_Play).getVisibility());
        AppSession.bind(list, 1).itemView.findViewById(R.id.LL_Main).performClick();
        assertEquals("pause", sent.get(2));

        // the download service that MainActivity binds fetches it under the address's file name
        ServiceController<DownloadService> downloads = Robolectric.buildService(DownloadService.class).create();
        AppSession.bind(list, 2).itemView.findViewById(R.id.iv_Down).performClick();
        assertEquals("download 6 6.mp3", sent.get(3));
        assertEquals("成功添加下载任务！", ShadowToast.getTextOfLatestToast());
        AppSession.await(() -> "downSuccess".equals(DownLoadDao.getModelByBookId("6").getDownloadType()));
        assertTrue(new File(AppPath.getAppFileCache() + "6.mp3").length() > 0);
        downloads.destroy();

        // A long click opens CommonListDialog, and its first choice removes the row from the play
        // list.
        AppSession.bind(list, 0).itemView.findViewById(R.id.LL_Main).performLongClick();
        ListView choices = AppSession.dialog(playList, "CommonListDialog").findViewById(R.id.mListView);
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        assertEquals(Arrays.asList("高效时间管理", "正面管教"), AppSession.texts(list, R.id.tv_Title));

        // the other play order shows the list reversed
        AppConfigDao.changPlayRank();
        PlayListActivity reversed = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        assertEquals(Arrays.asList("正面管教", "高效时间管理"), AppSession.texts(reversed.findViewById(R.id.mRecyclerView), R.id.tv_Title));
    }
}
