/*
 * Checks the read task screen and its share poster against the session server, signed in with
 * signInLegacy as the MEI user before each test. The first test opens ReadTaskActivity with a
 * deadline and status in the intent, waits for three courses and checks the time left, the rows,
 * the comment carousel and the intents started for a course and for sharing. The second test
 * builds ReadTaskShareActivity on its own and checks the title, the rows without state, the code
 * image and the share buttons.
 */
package com.obnonix.app.View.Index;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The read task: goal state, its courses and comment carousel, a course opened as a
 * read-task course, and the share poster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReadTaskTest {
    /**
     * Started in setUp and stopped in tearDown for each test.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppSession.start();
        AppSession.signInLegacy(server, AppSession.MEI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readTaskShowsTimeLeftCoursesAndComments() {
        // The deadline is a string of milliseconds: 7 × 86400000 + 3 × 3600000 = 615600000, which
        // the screen shows as 7天3小时.
        Intent intent = new Intent(AppSession.app(), ReadTaskActivity.class)
                .putExtra("deadline", String.valueOf(7 * 86400000L + 3 * 3600000L)).putExtra("status", 2);
        ReadTaskActivity task = Robolectric.buildActivity(ReadTaskActivity.class, intent).setup().get();
        assertEquals("7天3小时", ((TextView) task.findViewById(R.id.tv_rest_time)).getText().toString());

        RecyclerView courses = task.findViewById(R.id.mRecyclerView);
        // Courses load asynchronously, so the count is polled before any row is bound.
        AppSession.await(() -> courses.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("情绪的力量", "高效时间管理", "正面管教"), AppSession.texts(courses, R.id.tv_title));
        assertEquals("未开始", ((TextView) AppSession.bind(courses, 0).itemView.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("已听完0门小目标课程", ((TextView) task.findViewById(R.id.tv_tip2)).getText().toString());
        assertEquals(View.VISIBLE, task.findViewById(R.id.LL_comment).getVisibility());
        // Two comments give two carousel pages and two indicator dots.
        assertEquals(2, ((ViewPager) task.findViewById(R.id.mViewPager)).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) task.findViewById(R.id.LL_indicator)).getChildCount());

        // Row 1, 高效时间管理, opens BookDetailActivity with id 3 and isReadTask true.
        AppSession.bind(courses, 1).itemView.performClick();
        Intent course = AppSession.nextStarted(BookDetailActivity.class);
        assertEquals(3, course.getIntExtra("id", 0));
        assertTrue(course.getBooleanExtra("isReadTask", false));

        task.findViewById(R.id.iv_share).performClick();
        AppSession.nextStarted(ReadTaskShareActivity.class);
    }

    @Test
    public void sharePosterShowsTheUserCoursesAndCode() {
        ReadTaskShareActivity share = Robolectric.buildActivity(ReadTaskShareActivity.class).setup().get();
        assertEquals("阿美的阅读小目标", ((TextView) share.findViewById(R.id.tv_user_name)).getText().toString());
        RecyclerView courses = share.findViewById(R.id.mRecyclerView);
        // The poster loads the same three courses.
        AppSession.await(() -> courses.getAdapter().getItemCount() == 3);
        // the poster lists the courses without their state
        assertEquals(View.GONE, AppSession.bind(courses, 0).itemView.findViewById(R.id.tv_status).getVisibility());
        ImageView code = share.findViewById(R.id.iv_code);
        // The code image loads asynchronously; a BitmapDrawable shows it has arrived.
        AppSession.await(() -> code.getDrawable() instanceof BitmapDrawable);

        // Both share buttons are tapped and pending work is settled before toasts are counted.
        share.findViewById(R.id.LL_wechat).performClick();
        share.findViewById(R.id.LL_wechat_moments).performClick();
        AppSession.settle();
        // no chat app here: the share ends as cancelled, which shows nothing
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
