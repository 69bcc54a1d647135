/*
 * Exercises the notice centre against a StandInServer started for WANG, whose seeded notices give
 * a list of five, newest first, with the welcome notice last. open builds a fresh
 * NewNoticeActivity and waits for its list to reach an expected size, so reopening shows what was
 * kept after marking read or deleting. list finds the shown NewNoticeFragment's RecyclerView, and
 * row forces a layout so rows have views to click. The last test drives NewNoticeAdapter on its
 * own, checking which screen each notice type starts and which types fall back to the item click
 * listener.
 */
package com.obnonix.app.View.My.NewNotice;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnonix.app.Model.NewNoticeModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.BookDetailActivity;
import com.obnonix.app.View.My.Adapter.NewNoticeAdapter;
import com.obnonix.app.View.My.Approval.ApprovalActivity;
import com.obnonix.app.View.My.Fans.FansActivity;
import com.obnonix.app.View.My.MyProfit.MyProfitActivity;
import com.obnonix.app.View.My.NewInvite.NewInviteActivity;
import com.obnonix.app.View.My.NewUserInfo.NewAddressManageActivity;
import com.obnonix.app.View.My.OpenVip.OpenVipActivity;
import com.obnonix.app.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.Seeds;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screen qualifier gives a tall window; row still lays the list out itself at fixed pixel
 * bounds before looking up a row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewNoticeActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A server is started for each test and stopped after it, and every test expects to begin
        // from WANG's five seeded notices.
        server = AppSession.start(AppSession.WANG);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the notice centre and waits for WANG's notices, newest first: an application and a new fan for each of two fans, then the welcome. */
    private static NewNoticeActivity open(int rows) throws Exception {
        final NewNoticeActivity activity = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        // list is null until the fragment has a view, so it is checked first. The count must match
        // exactly: five for WANG, six after one seeded notice, four after a delete.
        AppSession.await(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == rows);
        return activity;
    }

    private static RecyclerView list(NewNoticeActivity activity) {
        // Fragments that are hidden or have no view yet are skipped; null means none is ready.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewNoticeFragment && !f.isHidden() && f.getView() != null) return f.getView().findViewById(R.id.rvnotice_new);
        }
        return null;
    }

    private static View row(NewNoticeActivity activity, int i) {
        RecyclerView list = list(activity);
        // Measure specs of 0 are unspecified ones. The fixed 1080 by 1800 layout then makes the
        // layout manager bind rows, and findViewByPosition returns null for a position that was
        // not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1800);
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A notice opens by its type (text in the app, the fans page, approval) and is then read. */
    @Test
    public void opensNoticesByTypeAndMarksThemRead() throws Exception {
        NewNoticeActivity activity = open(5);
        // Row 4 is the last and oldest row, the welcome notice. Its read mark is visible while it
        // is unread.
        View welcome = row(activity, 4);
        assertEquals("欢迎加入", text(welcome, R.id.tv_item_notice_title));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.v_item_notice_read).getVisibility());
        welcome.findViewById(R.id.v_item_notice_background).performClick();
        // Idling the main looper lets the click's pending work run before the content view is
        // looked up in the activity.
        ShadowLooper.idleMainLooper();
        View content = activity.findViewById(R.id.tv_notice_new_content_text);
        assertTrue(((TextView) content).getText().toString().startsWith("欢迎你，"));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_notice_new_content_time).startsWith("通知时间："));

        // In a fresh activity, row 1 is a new-fan notice that starts FansActivity with the fans
        // page url, and row 0 is an application that starts ApprovalActivity.
        activity = open(5);
        row(activity, 1).findViewById(R.id.v_item_notice_background).performClick();
        Intent fans = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("https://nht.service.example/fans", fans.getStringExtra("url"));
        row(activity, 0).findViewById(R.id.v_item_notice_background).performClick();
        // getNextStartedActivity consumes the intent it returns, so this call sees the approval
        // start rather than the earlier fans one.
        assertEquals(ApprovalActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        activity = open(5);
        // Reloaded again, the three opened notices (rows 0, 1 and 4) have lost their read mark
        // while untouched row 2 keeps it. This shows the reads were kept from one activity to the
        // next.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.v_item_notice_read).getVisibility());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.v_item_notice_read).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 2).findViewById(R.id.v_item_notice_read).getVisibility());
        assertEquals(View.GONE, row(activity, 4).findViewById(R.id.v_item_notice_read).getVisibility());
    }

    /** A course notice opens the course that it names. */
    @Test
    public void aCourseNoticeOpensItsCourse() throws Exception {
        // Type 1 is the type the route test sends to BookDetailActivity, and the 3 comes back as
        // the course id extra. Being newest, this notice becomes row 0 of six.
        Seeds.notice(server, AppSession.WANG, 1, 3, "新课上线");
        NewNoticeActivity activity = open(6);
        assertEquals("新课上线", text(row(activity, 0), R.id.tv_item_notice_title));
        row(activity, 0).findViewById(R.id.v_item_notice_background).performClick();
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(3, course.getIntExtra("id", 0));
    }

    /** "全部已读" marks every notice read, on the server too. */
    @Test
    public void marksAllRead() throws Exception {
        final NewNoticeActivity activity = open(5);
        activity.findViewById(R.id.tv_notice_new_read).performClick();
        // The wait is on row 4, the oldest notice, so the whole list has refreshed. A reopened
        // list then checks that all five stayed read.
        AppSession.await(() -> row(activity, 4).findViewById(R.id.v_item_notice_read).getVisibility() == View.GONE);
        NewNoticeActivity again = open(5);
        for (int i = 0; i < 5; i++) assertEquals(View.GONE, row(again, i).findViewById(R.id.v_item_notice_read).getVisibility());
    }

    /** A long press offers to delete the notice; it is gone from the list and from the server. */
    @Test
    public void deletesANotice() throws Exception {
        NewNoticeActivity activity = open(5);
        row(activity, 0).findViewById(R.id.v_item_notice_background).performLongClick();
        ShadowLooper.idleMainLooper();
        // The confirmation is a framework DialogFragment, so it is found by its CommonDialog tag
        // in the platform fragment manager rather than the support one.
        DialogFragment confirm = (DialogFragment) activity.getFragmentManager().findFragmentByTag("CommonDialog");
        assertEquals("确定删除这条通知消息吗？", text(confirm.getView(), R.id.tv_Title));
        confirm.getView().findViewById(R.id.btn_Success).performClick();
        // settle lets the delete and the list update finish. After that, the former row 1, the
        // new-fan notice, moves to the top.
        AppSession.settle();
        assertEquals(4, list(activity).getAdapter().getItemCount());
        assertEquals("新粉丝", text(row(activity, 0), R.id.tv_item_notice_title));
        // open(4) returns only once a freshly built activity's list loads four rows, so the
        // deletion was kept beyond this screen.
        open(4);
    }

    /** The screen each notice type opens; the types the adapter does not route go to the list's own handler. */
    @Test
    public void routesEachNoticeTypeToItsScreen() {
        // A plain activity supplies the context for the FrameLayout parent the holder is created
        // in.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Object[][] routes = {
                {1, BookDetailActivity.class}, {3, MyProfitActivity.class}, {5, ApprovalActivity.class},
                {6, FansActivity.class}, {8, NewAddressManageActivity.class}, {9, NewAddressManageActivity.class},
                {12, NewInviteActivity.class}, {13, FansActivity.class}, {14, OpenVipActivity.class},
                {16, NewInviteActivity.class}, {19, NewAddressManageActivity.class}, {20, NewAddressManageActivity.class},
                {21, FansActivity.class}, {0, null}, {2, null}, {4, null}, {7, null}, {10, null}, {11, null}, {15, null}, {17, null}};
        for (Object[] route : routes) {
            int type = (Integer) route[0];
            // Each type gets a one-item adapter of its own with the same url, so intent extras can
            // be compared directly.
            List<NewNoticeModel> notices = Collections.singletonList(
                    new NewNoticeModel(7, "n1", "intro", "2024-01-01", "title", type, "https://nht.service.example/page", "r1", false));
            final List<Integer> handled = new ArrayList<>();
            NewNoticeAdapter adapter = new NewNoticeAdapter(notices, RuntimeEnvironment.getApplication());
            adapter.setOnItemClickListener(new NewNoticeAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    handled.add(position);
                }

                @Override
                public void onLongClick(View view, int position) {
                }
            });
            NewNoticeAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
            adapter.onBindViewHolder(holder, 0);
            holder.getBackground().performClick();
            // getNextStartedActivity returns null when nothing was started and consumes what was,
            // so each pass sees only its own start.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Class<?> screen = (Class<?>) route[1];
            if (screen == null) {
                assertNull("type " + type, started);
                // Types without a screen go to the click listener once, except type 7, which
                // neither starts a screen nor reaches the listener.
                assertEquals("type " + type, type == 7 ? 0 : 1, handled.size());
            } else {
                assertEquals("type " + type, screen.getName(), started.getComponent().getClassName());
                assertTrue("type " + type, handled.isEmpty());
                // Type 13 passes fansChange "1" instead of a url. Types 1, 5, 12 and 16 are not
                // checked for a url, and every other routed type must carry the notice's url.
                if (type == 13) assertEquals("1", started.getStringExtra("fansChange"));
                else if (type != 1 && type != 5 && type != 12 && type != 16) assertEquals("https://nht.service.example/page", started.getStringExtra("url"));
            }
        }
    }
}
