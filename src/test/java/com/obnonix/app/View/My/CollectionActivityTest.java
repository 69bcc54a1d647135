/*
 * Tests the collection screen, which lists collected courses and articles in one list, ten to a
 * page, and opens each in its own activity. Each test first collects items through the app's two
 * network clients: NewCommonNet for courses with type "1" and CommonNet for articles with type
 * "0". That is why setUp signs in on both sessions. Each collect helper blocks until its success
 * callback and fails the test on any failure or login callback. The tests then check ordering,
 * opening, paging by a synthetic pull-up gesture, and the reload on resume.
 */
package com.obnonix.app.View.My;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Find.WebBookActivity;
import com.obnonix.app.View.Index.BookDetailActivity;
import com.obnonix.app.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** My collection, opening its courses and articles. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppSession.start();
        AppSession.signIn(server, AppSession.MEI);
        AppSession.signInLegacy(server, AppSession.MEI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the course page collects (new API, type "1"). */
    private static void collectCourse(int id) {
        // A one-element array lets the anonymous callback set a flag that the await lambda reads,
        // since captured locals must be effectively final.
        final boolean[] done = {false};
        NewCommonNet.collect("" + id, "1", new NewCommonNet.OnCollectCallBack() {
            @Override
            public void onSuccess(int code) {
                done[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                fail(message);
            }

            @Override
            public void onLogin(int code, String message) {
                // A login callback means the session was not accepted, so it fails the test like
                // any other error.
                fail(message);
            }
        });
        AppSession.await(() -> done[0]);
    }

    /** As the article page collects (old API, type "0"). */
    private static void collectArticle(int id) {
        final boolean[] done = {false};
        CommonNet.collect("" + id, "0", new CommonNet.OnCollectCallBack() {
            @Override
            public void onSuccess(int collect) {
                done[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                fail(message);
            }
        });
        AppSession.await(() -> done[0]);
    }

    /**
     * getChildAt indexes attached children only, so i must be a row currently on screen.
     */
    private static String title(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listsCollectedCoursesAndArticlesAndOpensEach() {
        collectCourse(3);
        collectArticle(2);
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Waits for both rows to be attached and for row 0 to contain its title view before any
        // text is read.
        AppSession.await(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.tv_title) != null);
        // newest first
        assertEquals("写周报的三个技巧", title(list, 0));
        // The older item, the course, is checked by its introduction text.
        assertEquals("把时间花在重要的事上",
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_introduction)).getText().toString());

        // Row 0 is the article collected last and opens WebBookActivity with id 2; row 1 is course
        // 3 and opens BookDetailActivity.
        list.getChildAt(0).performClick();
        assertEquals(2, AppSession.nextStarted(WebBookActivity.class).getIntExtra("id", 0));
        list.getChildAt(1).performClick();
        assertEquals(3, AppSession.nextStarted(BookDetailActivity.class).getIntExtra("id", 0));
    }

    /**
     * Ten a page: pulling up at the end adds the next page; once the last page is in, nothing more
     * is asked; coming back to the screen shows page 1 again.
     */
    @Test
    public void pullingUpAddsTheNextPage() {
        // Eight courses plus three articles make 11 items: page 1 holds ten and page 2 the
        // eleventh.
        for (int id = 1; id <= 8; id++) collectCourse(id);
        for (int id = 1; id <= 3; id++) collectArticle(id);
        ActivityController<CollectionActivity> screen = Robolectric.buildActivity(CollectionActivity.class).setup();
        CollectionActivity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        AppSession.await(() -> list.getAdapter().getItemCount() == 10);
        // page 1 is asked for twice at start (the first refresh and onResume): both replies first
        AppSession.settle();
        // Scroll to the last row of page 1 and wait until the list cannot scroll further down, so
        // the pull-up gesture starts at the end.
        list.scrollToPosition(9);
        AppSession.await(() -> !list.canScrollVertically(1));

        // The first pull-up asks for page 2 and adds the one remaining item.
        pullUp(activity.findViewById(R.id.mPullToRefreshLayout));
        AppSession.await(() -> list.getAdapter().getItemCount() == 11);
        // A second pull-up after the last page asks for nothing more, so the count stays 11.
        pullUp(activity.findViewById(R.id.mPullToRefreshLayout));
        AppSession.settle();
        assertEquals(11, list.getAdapter().getItemCount());

        // back from a course the screen reloads page 1 in place of the list, not after it
        screen.pause().resume();
        AppSession.settle();
        // Ten rows, not 11 or 21: the reload replaces the list with page 1.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /**
     * Synthesizes an upward drag: down at (50, 600), ten moves each 50 px higher at 10 ms steps
     * ending at y 100, then up at y 600 - 500 = 100 after 120 ms.
     */
    static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = 50, y = 600;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 50 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 500, 0));
    }
}
