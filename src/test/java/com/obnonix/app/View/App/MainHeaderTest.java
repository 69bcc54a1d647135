/*
 * Opens MainActivity signed in and follows each Home header entry in turn, opening every screen it
 * starts with the app's own intent and checking its first content.
 */
package com.obnonix.app.View.App;

import android.support.v7.widget.RecyclerView;

import com.obnonix.app.R;
import com.obnonix.app.View.My.DownloadActivity;
import com.obnonix.app.View.My.HistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The Home header's ways into search, play history and downloads, from the app's main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainHeaderTest {
    private final Run run = new Run();

    @After
    public void close() {
        run.close();
    }

    @Test
    public void headerOpensCourseSearchHistoryAndDownloads() throws Exception {
        run.signIn("13900000003");
        MainActivity main = run.open(MainActivity.class);

        main.findViewById(R.id.LL_Search).performClick();
        // Same as deliver: waits for the intent the search click started and builds SearchActivity
        // with it.
        SearchActivity search = run.open(SearchActivity.class, run.waitForStart(SearchActivity.class));
        // Run.text ends each text with a newline, so the panel starts with its heading, then the
        // first hot word.
        run.waitUntil(() -> Run.text(search.findViewById(R.id.LL_Hot)).startsWith("热门搜索\n情绪\n"));

        main.findViewById(R.id.iv_History).performClick();
        HistoryActivity history = run.deliver(HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.mRecyclerView);
        // A user with no play history gets the empty-list message inside the list.
        run.waitUntil(() -> Run.text(list).contains("您还没听过课"));

        main.findViewById(R.id.iv_Download).performClick();
        DownloadActivity downloads = run.deliver(DownloadActivity.class);
        // The tab layout's texts come one per line, and the first tab must be 已完成.
        assertEquals("已完成", Run.text(downloads.findViewById(R.id.mSlidingTabLayout)).split("\n")[0]);
    }
}
