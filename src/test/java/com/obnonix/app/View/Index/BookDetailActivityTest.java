/*
 * Drives BookDetailActivity under Robolectric against the server that AppSession.start brings up
 * for each test and tearDown stops, so each test begins from the server's initial data. The two
 * open helpers build the page from an Intent with an int "id" extra and block until the course
 * name is filled in, which is how a test knows the course reply has arrived before it reads other
 * views. Tests click views and read each launch back through AppSession.nextStarted.
 * AppSession.signIn is called partway through, so the same click can be checked going to login
 * first and to its target afterwards.
 */
package com.obnonix.app.View.Index;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.R;
import com.obnonix.app.View.App.WebActivity;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;
import com.obnonix.app.View.My.OpenVip.OpenVipActivity;
import com.obnonix.app.Widget.NestedScrollWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A course's detail page: what it shows, like, collect, share, the VIP bar and
 * the test link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BookDetailActivityTest {
    /**
     * Replaced in every setUp and stopped in tearDown; the share test builds its expected image
     * link from its baseUrl, so that link depends on this instance.
     */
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
     * Wraps the id in the same int "id" extra that the list tests assert other screens send to
     * this page.
     */
    static BookDetailActivity open(int id) {
        return open(new Intent(AppSession.app(), BookDetailActivity.class).putExtra("id", id));
    }

    /**
     * setup() runs create, start and resume, but the course arrives later, so the wait on
     * tv_BookName must come before any other view is read. If the course never loads, this waits
     * until AppSession.await gives up, which is why the failed-load test builds its page without
     * this helper.
     */
    static BookDetailActivity open(Intent intent) {
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_BookName);
        AppSession.await(() -> name.getText().length() > 0);
        return detail;
    }

    /**
     * The cast is unchecked, so id must name a TextView in the detail layout.
     */
    private static String text(BookDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheCourseItsPageAndTheVipBar() {
        BookDetailActivity detail = open(1);
        assertEquals("情绪的力量", text(detail, R.id.tv_BookName));
        assertEquals("情绪的力量", text(detail, R.id.tv_Title_TOP));
        // opening the page counts a play
        assertEquals("播放量 15321", text(detail, R.id.tv_PlayCount));
        assertEquals("320", text(detail, R.id.tv_Like));
        NestedScrollWebView page = detail.findViewById(R.id.mWebView);
        // No real page loads under Robolectric; the URL comes from the web view's shadow, and the
        // id in its query matches the opened course.
        assertEquals("https://nht.service.example/course/content?id=1", shadowOf(page).getLastLoadedUrl());

        // not a VIP: the purchase bar shows and asks for the login first
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.LL_BugVIP).getVisibility());
        // Signed out, this click must start LoginNewActivity; after signIn the same view starts
        // OpenVipActivity, so the launches are drained in that order.
        detail.findViewById(R.id.tv_VIP).performClick();
        AppSession.nextStarted(LoginNewActivity.class);
        AppSession.signIn(server, AppSession.MEI);
        detail.findViewById(R.id.tv_VIP).performClick();
        AppSession.nextStarted(OpenVipActivity.class);

        // The test link reaches WebActivity as a String "url" extra carrying the course id.
        detail.findViewById(R.id.tv_Test).performClick();
        assertEquals("https://nht.service.example/test?id=1", AppSession.nextStarted(WebActivity.class).getStringExtra("url"));
        // a course without a test hides the link
        assertEquals(android.view.View.GONE, open(8).findViewById(R.id.tv_Test).getVisibility());
    }

    @Test
    public void likeAndCollectNeedTheLoginAndToggle() {
        BookDetailActivity detail = open(3);
        // Signed out, a like is turned into a login launch rather than sent to the server.
        detail.findViewById(R.id.LL_Like).performClick();
        AppSession.nextStarted(LoginNewActivity.class);

        AppSession.signIn(server, AppSession.MEI);
        detail.findViewById(R.id.LL_Like).performClick();
        // Waits for the exact count because the label changes only when the server's reply comes
        // back; a single read right after the click would still see the old number.
        AppSession.await(() -> "513".equals(text(detail, R.id.tv_Like)));
        detail.findViewById(R.id.LL_Collect).performClick();
        // The collect count is captured before its change is awaited, so the check is relative: it
        // must rise by exactly one, whatever the starting number is.
        String collects = text(detail, R.id.tv_Collect);
        AppSession.await(() -> !collects.equals(text(detail, R.id.tv_Collect)));
        assertEquals(Integer.parseInt(collects) + 1, Integer.parseInt(text(detail, R.id.tv_Collect)));

        // the server keeps both: the page opened again shows them set
        BookDetailActivity again = open(3);
        // The second page reads its counts from the server, so matching the first page shows both
        // toggles were stored there and not only drawn on the first page.
        assertEquals(text(detail, R.id.tv_Like), text(again, R.id.tv_Like));
        assertEquals(text(detail, R.id.tv_Collect), text(again, R.id.tv_Collect));

        // A second like on the new page takes the like back. The first page keeps its earlier
        // number, so the new count must be exactly one lower than it.
        again.findViewById(R.id.LL_Like).performClick();
        AppSession.await(() -> !text(detail, R.id.tv_Like).equals(text(again, R.id.tv_Like)));
        assertEquals(Integer.parseInt(text(detail, R.id.tv_Like)) - 1, Integer.parseInt(text(again, R.id.tv_Like)));
    }

    @Test
    public void shareOffersTheCourseTitleTextAndLink() {
        shadowOf(AppSession.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BookDetailActivity detail = open(6);
        // Drops launches queued while opening, so the next started activity is the share chooser.
        AppSession.clearStarted();
        detail.findViewById(R.id.iv_Share_TOP).performClick();
        // Sharing starts asynchronously. peekNextStartedActivity waits without consuming the
        // launch, and getNextStartedActivity then takes it.
        AppSession.await(() -> shadowOf(AppSession.app()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(AppSession.app()).getNextStartedActivity();
        // The chooser carries the real send intent in EXTRA_INTENT. Its text has three lines: the
        // course's summary, a share link with id 6, and the cover image URL under the server's
        // baseUrl.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("正面管教", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("温和而坚定地养育孩子\nhttps://nht.service.example/share?id=6\n" + server.baseUrl() + "/media/img/course6.png", text);
    }

    /** A course that fails to load leaves its buttons inert instead of crashing the page. */
    @Test
    public void buttonsWaitForACourseThatFailedToLoad() {
        // Signed in first, so like and collect cannot turn into a login launch that would hide
        // whether the buttons act.
        AppSession.signIn(server, AppSession.MEI);
        shadowOf(AppSession.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) AppSession.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)); // play asks nothing first
        // Built directly because open would wait for a course name that id 999 never gets.
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(AppSession.app(), BookDetailActivity.class).putExtra("id", 999)).setup().get();
        // The page reports the missing course with a toast; the clicks below happen only after it
        // has shown.
        AppSession.awaitToast("课程不存在");
        // Clears queued launches, so the null check below covers only the five clicks.
        AppSession.clearStarted();
        detail.findViewById(R.id.LL_Remark).performClick();
        detail.findViewById(R.id.LL_Like).performClick();
        detail.findViewById(R.id.LL_Collect).performClick();
        detail.findViewById(R.id.LL_Download).performClick();
        detail.findViewById(R.id.iv_Play).performClick();
        AppSession.awaitToast("数据初始化尚未成功，请稍等");
        // None of the five clicks started an activity; the toast awaited above is what they show
        // instead.
        assertEquals(null, shadowOf(AppSession.app()).getNextStartedActivity());
    }
}
