/*
 * Exercises IndexFragment inside MainActivity. home() builds the main screen, finds the
 * IndexFragment and waits until its ViewPager has four pages, and recommendRows then waits until
 * the recommend page's list holds thirteen rows with row 0 laid out. Each test starts from a fresh
 * server and from UserModelDao.logout, so login-gated clicks go to LoginActivity until
 * AppSession.signInLegacy is called. Rows are bound on demand through AppSession.bind, which lets
 * tests read rows that are off screen and check which view holder class each adapter position
 * gets.
 */
package com.obnonix.app.View.Index;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obnonix.app.AppSession;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.SQL.SignModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.MainActivity;
import com.obnonix.app.View.App.WebActivity;
import com.obnonix.app.View.My.Login.LoginActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The home tab: category tabs over the recommend page, its rows, the
 * carousel, the sign-in state, the VIP trial and the read-task card; the row types of IndexModel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class IndexFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppSession.start();
        // Clears any stored login, so tests that expect a login redirect start signed out.
        UserModelDao.logout();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Child fragments appear asynchronously. Counting with "> nth" waits until the zero-based nth
     * fragment of that class exists, then skip(nth) picks it in the child manager's list order.
     */
    private static <T extends Fragment> T page(IndexFragment index, Class<T> cls, int nth) {
        AppSession.await(() -> index.getChildFragmentManager().getFragments().stream().filter(cls::isInstance).count() > nth);
        return cls.cast(index.getChildFragmentManager().getFragments().stream().filter(cls::isInstance).skip(nth).findFirst().get());
    }

    /** The home tab as the main screen shows it first. */
    private static IndexFragment home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppSession.await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof IndexFragment));
        IndexFragment index = (IndexFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexFragment).findFirst().get();
        ViewPager pages = index.getView().findViewById(R.id.mViewPager);
        // Four is the page count this server's categories produce: the recommend page plus its
        // category pages.
        AppSession.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
        return index;
    }

    /** The list of the recommend page, once its rows have arrived. */
    private static RecyclerView recommendRows(IndexFragment index) {
        RecyclerView rows = page(index, IndexItemFragment_Recommend.class, 0).getView().findViewById(R.id.mRecyclerView);
        // Thirteen rows come from the block sizes: top 1, free 1, new book 1, new arrivals 2,
        // weekly picks 2 and 3 categories of 2, so 1+1+1+2+2+6 = 13. The holder at position 0 is
        // also awaited so top() can read it without binding.
        AppSession.await(() -> rows.getAdapter().getItemCount() == 13 && rows.findViewHolderForAdapterPosition(0) != null);
        return rows;
    }

    private static View top(IndexFragment index) {
        // Reads the laid-out holder instead of calling bind, so the banner and click listeners
        // belong to the row on screen.
        return recommendRows(index).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void homeShowsCategoryTabsAndRecommendRows() {
        IndexFragment index = home();
        SlidingTabLayout tabs = index.getView().findViewById(R.id.mSlidingTabLayout);
        assertEquals("推荐", tabs.getTitleView(0).getText().toString());
        assertEquals("亲子教育", tabs.getTitleView(3).getText().toString());

        // top, free, new book, 2 new arrivals, 2 weekly picks, 3 categories of 2
        RecyclerView rows = recommendRows(index);
        // Counted from the block sizes, position 2 is the new-book row and position 7 starts the
        // first category block.
        assertEquals("睡个好觉", ((TextView) AppSession.bind(rows, 2).itemView.findViewById(R.id.tv_BookName)).getText().toString());
        assertEquals("心理成长", ((TextView) AppSession.bind(rows, 7).itemView.findViewById(R.id.tv_Title)).getText().toString());

        // Row 3, the first new arrival, opens course 6.
        AppSession.bind(rows, 3).itemView.findViewById(R.id.LL_Main).performClick();
        assertEquals(6, AppSession.nextStarted(BookDetailActivity.class).getIntExtra("id", 0));
    }

    /** Categories that fail to load are asked for no more once the app is closed. */
    @Test
    public void failedCategoriesAreNotAskedForAfterLeaving() {
        // The server is stopped before the main screen exists, so category loading fails from the
        // start.
        server.stop();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppSession.await(() -> ShadowToast.shownToastCount() > 0);
        main.get().finish(); // back
        main.pause().stop().destroy();
        // The 500 ms let work already under way finish before counting. The following 5 s of
        // idling must add no toast once the screen is destroyed.
        AppSession.idle(500);
        int shown = ShadowToast.shownToastCount();
        for (int i = 0; i < 50; i++) AppSession.idle(100);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void carouselOpensTheCourseOrThePage() {
        Banner banner = top(home()).findViewById(R.id.banner);
        // The banner's first child is its pager. Two pages are awaited because page 0 opens a
        // course by id and page 1 opens a web page by URL.
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        AppSession.await(() -> pager.getChildCount() >= 2);
        pager.getChildAt(0).performClick();
        assertEquals(1, AppSession.nextStarted(BookDetailActivity.class).getIntExtra("id", 0));
        pager.getChildAt(1).performClick();
        assertEquals("https://nht.service.example/activity?id=1", AppSession.nextStarted(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void headerShowsTodaysSignIn() {
        // The legacy sign-in must happen before home() so the header loads the signed-in state.
        AppSession.signInLegacy(server, AppSession.MEI);
        TextView sign = top(home()).findViewById(R.id.tv_Sign);
        // settle lets the sign-in state request finish before the label is read.
        AppSession.settle();
        assertEquals("签到有礼", sign.getText().toString());

        final boolean[] signed = {false};
        // Signs in for today directly on the server, and onFail fails the test with the server's
        // message. A new home() is then built so the header reloads the state and shows the
        // completed text.
        CommonNet.sign(new CommonNet.OnSignCallBack() {
            @Override
            public void onSuccess(SignModel model, String message) {
                signed[0] = true;
            }

            @Override
            public void onFail(int code, String massage) {
                fail(massage);
            }
        });
        AppSession.await(() -> signed[0]);
        IndexFragment again = home();
        TextView signAgain = top(again).findViewById(R.id.tv_Sign);
        AppSession.await(() -> "签到完成".contentEquals(signAgain.getText()));
    }

    @Test
    public void categoryTabListsItsCoursesAndSortsByPlays() {
        IndexFragment index = home();
        ((ViewPager) index.getView().findViewById(R.id.mViewPager)).setCurrentItem(1);
        // After switching to tab 1, the first category page held by the child manager is the one
        // checked.
        View category = page(index, IndexItemFragment_NotRecommend.class, 0).getView();
        RecyclerView list = category.findViewById(R.id.mRecyclerView);
        AppSession.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("睡个好觉", "亲密关系", "情绪的力量"), AppSession.texts(list, R.id.tv_BookName));

        category.findViewById(R.id.LL_Rank).performClick();
        // The same rank dialog as the free list. Choosing tv_3 swaps the second and third rows of
        // this category.
        AppSession.dialog(index.getActivity(), "RankDialog").findViewById(R.id.tv_3).performClick();
        AppSession.await(() -> "情绪的力量".equals(AppSession.texts(list, R.id.tv_BookName).get(1)));
        assertEquals(Arrays.asList("睡个好觉", "情绪的力量", "亲密关系"), AppSession.texts(list, R.id.tv_BookName));
        assertEquals("按播放量", ((TextView) category.findViewById(R.id.tv_Rank)).getText().toString());
    }

    @Test
    public void vipTrialNeedsTheLegacyLoginAndIsGivenOnce() {
        View top = top(home());
        // Signed out, the trial goes to the legacy LoginActivity, not to LoginNewActivity as the
        // detail page does.
        top.findViewById(R.id.RL_OpenVIP).performClick();
        AppSession.nextStarted(LoginActivity.class);

        AppSession.signInLegacy(server, AppSession.MEI);
        top.findViewById(R.id.RL_OpenVIP).performClick();
        AppSession.await(() -> "领取成功，获得7天会员体验".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserModelDao.hasLogin());
        // A second claim by the same user gets the already-received toast, so the server grants
        // the trial once.
        top.findViewById(R.id.RL_OpenVIP).performClick();
        AppSession.await(() -> "你已领取过会员体验".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void readTaskCardOpensTheReadTask() {
        top(home()).findViewById(R.id.LL_Adv_XQ).performClick();
        Intent readTask = AppSession.nextStarted(ReadTaskActivity.class);
        // seven days from the server's start, as time left in ms
        long left = Long.parseLong(readTask.getStringExtra("deadline"));
        assertTrue(left > 6 * 86400000L && left <= 7 * 86400000L);
    }
    @Test
    public void rowTypesMarkTheFirstAndLastRowOfEachBlock() {
        RecyclerView rows = recommendRows(home());
        List<String> holders = new ArrayList<>();
        // Stripping the common class-name prefix leaves one letter per row, matching the block
        // sizes 1, 1, 1, 2, 2 and 6.
        for (int i = 0; i < 13; i++) holders.add(AppSession.bind(rows, i).getClass().getSimpleName().replace("IndexRecommendViewHolder_", ""));
        assertEquals(Arrays.asList("TOP", "A", "B", "C", "C", "D", "D", "E", "E", "E", "E", "E", "E"), holders);

        // the free block is one row of three books, its header opens the free list
        View free = AppSession.bind(rows, 1).itemView;
        // The free block's first book summary is read from tv_Detail_1 of row 1.
        assertEquals("经营长久关系的秘诀", ((TextView) free.findViewById(R.id.tv_Detail_1)).getText().toString());
        free.findViewById(R.id.LL_Top).performClick();
        AppSession.nextStarted(FreeActivity.class);

        // a block's header shows on its first row only, its bottom spacer on its last only
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), visibility(rows, R.id.LL_Top, 3, 4));
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), visibility(rows, R.id.bottom, 3, 4));
        // Rows 7 and 8 form the first category block and row 9 starts the second, so row 9 shows a
        // header again and row 8 shows the spacer.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.VISIBLE), visibility(rows, R.id.LL_Top, 7, 8, 9));
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE), visibility(rows, R.id.Bottom, 7, 8, 9));
        View category = AppSession.bind(rows, 9).itemView;
        assertEquals("职场技能", ((TextView) category.findViewById(R.id.tv_Title)).getText().toString());
        category.findViewById(R.id.LL_Top).performClick();
        // The category header passes its id as the String "2", the form AllBookActivity reads.
        assertEquals("2", AppSession.nextStarted(AllBookActivity.class).getStringExtra("id"));
    }

    private static List<Integer> visibility(RecyclerView rows, int id, int... positions) {
        List<Integer> out = new ArrayList<>();
        // Binds each position and reads that view's visibility; id must exist in every bound row's
        // layout, or findViewById returns null and getVisibility throws.
        for (int p : positions) out.add(AppSession.bind(rows, p).itemView.findViewById(id).getVisibility());
        return out;
    }
}
