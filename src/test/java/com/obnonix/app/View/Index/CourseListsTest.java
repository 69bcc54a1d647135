/*
 * Covers AllBookActivity, whose tabs hold IndexItemFragment_NotRecommend pages, and FreeActivity,
 * each against the server that AppSession.start brings up for the test. The names helper waits for
 * a list to hold an exact row count before reading its tv_BookName texts, because rows arrive from
 * the server after setup. Sorting goes through the dialog tagged "RankDialog", and launches are
 * read back with AppSession.nextStarted. The retry test watches the shown-toast count over timed
 * idle periods to see whether failed loads are requested again.
 */
package com.obnonix.app.View.Index;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.R;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.TimeZone;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/**
 * All books and free courses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CourseListsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * count must be the final row count. A smaller one lets the read happen on a partial list, and
     * a wrong one makes await wait until it gives up.
     */
    private static java.util.List<String> names(RecyclerView list, int count) {
        AppSession.await(() -> list.getAdapter().getItemCount() == count);
        return AppSession.texts(list, R.id.tv_BookName);
    }

    @Test
    public void allBooksOpenOnTheCategoryOfTheRowHeader() {
        // Unlike the detail page's int id, this "id" extra is a String. The page to check is the
        // one whose getTypeModel().getId() equals 2.
        Intent intent = new Intent(AppSession.app(), AllBookActivity.class).putExtra("id", "2");
        AllBookActivity all = Robolectric.buildActivity(AllBookActivity.class, intent).setup().get();
        // Category pages join the fragment manager only after the categories load, so the page is
        // awaited before it is looked up.
        AppSession.await(() -> all.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof IndexItemFragment_NotRecommend && ((IndexItemFragment_NotRecommend) f).getTypeModel().getId() == 2));
        Fragment page = all.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexItemFragment_NotRecommend && ((IndexItemFragment_NotRecommend) f).getTypeModel().getId() == 2)
                .findFirst().get();
        assertEquals(Arrays.asList("职场沟通课", "结构化表达", "高效时间管理"), names(page.getView().findViewById(R.id.mRecyclerView), 3));
        assertEquals("全部", ((com.flyco.tablayout.SlidingTabLayout) all.findViewById(R.id.mSlidingTabLayout)).getTitleView(0).getText().toString());
    }

    /** Categories that fail to load are asked for again two seconds later, and no more once the screen is closed. */
    @Test
    public void failedCategoriesAreAskedForAgainWhileTheScreenIsOpen() {
        // Stopping the server before the screen exists makes the first category request fail.
        server.stop();
        ActivityController<AllBookActivity> screen = Robolectric.buildActivity(AllBookActivity.class).setup();
        // 1500 ms stays under the two-second retry gap, so exactly one failure toast is expected
        // here; await then lets the retry produce the second.
        AppSession.idle(1500);
        assertEquals(1, ShadowToast.shownToastCount());
        AppSession.await(() -> ShadowToast.shownToastCount() == 2);
        screen.get().finish(); // back
        // Runs the lifecycle through to destroy. The 30 idles of 100 ms (3 s) outlast one retry
        // gap, so a retry that survived destroy would raise the count to 3.
        screen.pause().stop().destroy();
        for (int i = 0; i < 30; i++) AppSession.idle(100);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void freeCoursesSortByPlays() {
        FreeActivity free = Robolectric.buildActivity(FreeActivity.class).setup().get();
        RecyclerView list = free.findViewById(R.id.mRecyclerView);
        assertEquals(Arrays.asList("如何说孩子才会听", "结构化表达", "亲密关系"), names(list, 3));
        // a length in seconds shows as a duration, not as a clock time of the device's zone
        TimeZone zone = TimeZone.getDefault();
        // tv_Long is built from a length in seconds. Under a UTC+8 zone, formatting it as a clock
        // time would show 900 s as 08:15:00 instead of 00:15:00. The finally restores the zone for
        // later tests in the same JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals(Arrays.asList("00:15:00", "00:18:20", "00:16:20"), AppSession.texts(list, R.id.tv_Long));
        } finally {
            TimeZone.setDefault(zone);
        }

        free.findViewById(R.id.LL_Rank).performClick();
        // tv_3 selects the play-count order, as the tv_Rank label then confirms.
        AppSession.dialog(free, "RankDialog").findViewById(R.id.tv_3).performClick();
        // The re-sorted list arrives asynchronously, so the test waits for the second row to
        // change before comparing the whole list.
        AppSession.await(() -> "亲密关系".equals(AppSession.texts(list, R.id.tv_BookName).get(1)));
        assertEquals(Arrays.asList("如何说孩子才会听", "亲密关系", "结构化表达"), AppSession.texts(list, R.id.tv_BookName));
        assertEquals("按播放量", ((TextView) free.findViewById(R.id.tv_Rank)).getText().toString());

        // Row 0 is course 7, which is passed as the int "id" extra.
        AppSession.bind(list, 0).itemView.findViewById(R.id.LL_Main).performClick();
        assertEquals(7, AppSession.nextStarted(BookDetailActivity.class).getIntExtra("id", 0));

        // 管理 needs the login; the free list is managed as type -1
        free.findViewById(R.id.LL_Admin).performClick();
        AppSession.nextStarted(LoginNewActivity.class);
        AppSession.signIn(server, AppSession.MEI);
        free.findViewById(R.id.LL_Admin).performClick();
        // With getIntExtra's default of 0, a missing extra fails the check instead of passing as
        // -1.
        assertEquals(-1, AppSession.nextStarted(AdminBookListActivity.class).getIntExtra("type", 0));
    }
}
