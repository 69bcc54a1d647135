/*
 * Tests the downloads screen, whose two pager tabs list finished and unfinished downloads from
 * DownLoadDao, plus a storage line. stored() writes rows through the DAO before the activity is
 * built, so the screen loads them at start. For a complete status it also writes the file into the
 * app cache. Taps on unfinished rows post DownloadEvent commands on the default EventBus. Commands
 * records those commands in order; setUp registers it for each test and tearDown removes it. The
 * tests check rows, storage text, commands by state, and delete-all through a created
 * DownloadService.
 */
package com.obnonix.app.View.My;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnonix.app.Dao.DownLoadDao;
import com.obnonix.app.Info.AppPath;
import com.obnonix.app.Model.Event.DownloadEvent;
import com.obnonix.app.Model.SQL.DownloadModel;
import com.obnonix.app.R;
import com.obnonix.app.Service.DownloadService;
import com.obnonix.app.View.Index.BookDetailActivity;
import com.obnonix.app.AppSession;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.ToolSupport.A2BSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Downloads, finished and in progress, pause and resume, delete all, storage, open. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /** Catches the commands the screen posts to the download service. */
    public static class Commands {
        /**
         * Commands in posting order; tests index into it, so the first tap is entry 0.
         */
        final List<DownloadEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(DownloadEvent event) {
            seen.add(event);
        }
    }

    /**
     * One per test instance, so each test starts with an empty list.
     */
    private final Commands commands = new Commands();

    @Before
    public void setUp() {
        EventBus.getDefault().register(commands);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(commands);
    }

    /** A download row as DownloadService keeps it: added, given its task id, then a status. */
    private static void stored(String bookId, int taskId, int status, int total, int soFar) throws Exception {
        // The url is derived from bookId and identifies the row: setDownloadId finds it by url,
        // and a start command carries it back.
        String url = "http://127.0.0.1/media/audio/" + bookId + ".mp3";
        DownLoadDao.add(new DownloadModel(bookId, url, "", "课程" + bookId + ".mp3", "{}"));
        DownLoadDao.setDownloadId(url, taskId);
        // Progress is soFar over total as a float, for example 250 / 1000 = 0.25; multiplying by
        // 1f avoids integer division giving 0.
        DownLoadDao.changeSpeed(taskId, status, 0, total, soFar, soFar * 1f / total);
        // Status -3 is the one these tests store as complete: its type is also set, and a 16-byte
        // file named like the row's title is written so the finished tab and the storage line have
        // a file to count.
        if (status == -3) {
            DownLoadDao.changeDownloadType(taskId, status);
            try (FileOutputStream out = new FileOutputStream(AppPath.getAppFileCache() + "课程" + bookId + ".mp3")) {
                out.write(new byte[16]);
            }
        }
    }

    /**
     * Tab 0 holds finished rows and tab 1 unfinished ones, as the tests use them.
     */
    private static RecyclerView tab(DownloadActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        return (RecyclerView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index)
                .getView().findViewById(R.id.mRecyclerView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBothTabsAndStorageOpensPausesResumesAndDeletesAll() throws Exception {
        // Row 1 is complete at 2 * 1024 * 1024 bytes, which the storage line shows as 2.00MB. Row
        // 8 at 250/1000 and row 2 at 600/1000 go to the unfinished tab.
        stored("1", 11, -3, 2 * 1024 * 1024, 2 * 1024 * 1024);
        stored("8", 12, 3, 1000, 250);
        stored("2", 13, -2, 1000, 600);
        ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class).setup();
        DownloadActivity activity = screen.get();
        RecyclerView done = tab(activity, 0), going = tab(activity, 1);
        // Rows load asynchronously, so wait until both tabs show their counts.
        AppSession.await(() -> done.getChildCount() == 1 && going.getChildCount() == 2);
        assertEquals("课程1.mp3", text(done.getChildAt(0), R.id.tv_Title));
        assertEquals("下载完成", text(done.getChildAt(0), R.id.tv_Status));
        // the storage line follows on the screen's next one-second tick
        AppSession.await(() -> text(activity.getWindow().getDecorView(), R.id.tv_available_memory).startsWith("已下载 2.00MB，可用空间 "));

        // A finished row opens course detail with the row's bookId, 1.
        done.getChildAt(0).findViewById(R.id.LL_Main).performClick();
        assertEquals(1, AppSession.nextStarted(BookDetailActivity.class).getIntExtra("id", 0));

        // a row loading pauses by its task id; a paused row starts again from its address
        going.getChildAt(0).findViewById(R.id.LL_Main).performClick();
        going.getChildAt(1).findViewById(R.id.LL_Main).performClick();
        // The first tap paused row 8 by its task id 12; the second started row 2 by its book id
        // and url.
        assertEquals(DownloadEvent.DownloadCommand.pause, commands.seen.get(0).getCommand());
        assertEquals(12, commands.seen.get(0).getDownloadId());
        assertEquals(DownloadEvent.DownloadCommand.start, commands.seen.get(1).getCommand());
        assertEquals("2", commands.seen.get(1).getBookId());
        assertEquals("http://127.0.0.1/media/audio/2.mp3", commands.seen.get(1).getUrl());

        // delete all, handled by the service the app binds at start
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        // The toast counts the one file on disk: only the complete row wrote a file.
        activity.findViewById(R.id.tv_del).performClick();
        assertEquals("删除文件 1 个", ShadowToast.getTextOfLatestToast());
        // Once everything is deleted, both lists are hidden.
        AppSession.await(() -> done.getVisibility() == View.GONE && going.getVisibility() == View.GONE);
        // The app cache directory is left with no files.
        assertEquals(0, new File(AppPath.getAppFileCache()).listFiles().length);
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_available_memory).startsWith("已下载 0.00MB"));
        // The created service, the activity and its controller are shut down within the test.
        service.destroy();
        activity.finish();
        screen.pause();
    }

    /** Tapping an unfinished row by its state: loading ones pause, stopped ones start, done ones nothing. */
    @Test
    public void tapActsByDownloadState() throws Exception {
        stored("3", 21, 6, 1000, 0);   // started
        stored("4", 22, -1, 1000, 10); // failed
        stored("5", 23, 4, 1000, 10);  // warn (already running elsewhere)
        ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class).setup();
        RecyclerView going = tab(screen.get(), 1);
        // All three rows are unfinished, so they are in tab 1.
        AppSession.await(() -> going.getChildCount() == 3);
        for (int i = 0; i < 3; i++) going.getChildAt(i).findViewById(R.id.LL_Main).performClick();
        // Only two commands are posted: the started row pauses by task id 21, the failed row
        // starts by book id "4", and the status 4 row posts nothing.
        assertEquals(2, commands.seen.size());
        assertEquals(DownloadEvent.DownloadCommand.pause, commands.seen.get(0).getCommand());
        assertEquals(21, commands.seen.get(0).getDownloadId());
        assertEquals(DownloadEvent.DownloadCommand.start, commands.seen.get(1).getCommand());
        assertEquals("4", commands.seen.get(1).getBookId());
        screen.get().finish();
        screen.pause();
    }
}
