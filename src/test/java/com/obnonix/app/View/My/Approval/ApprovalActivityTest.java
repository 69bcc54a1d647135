/*
 * Exercises the ambassador-approval screen as the stationmaster account, with a pending-list
 * fragment and an approved-list fragment, each with its own search field and pull-to-refresh list.
 * setUp opens the activity and keeps the root view of both fragments in fields. It then waits
 * until the pending list has two rows and the approved page shows its empty view, so each test
 * starts from that loaded state. rows counts a list's adapter items, and text forces a layout so a
 * row can be read by position.
 */
package com.obnonix.app.View.My.Approval;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.obnonix.app.R;
import com.obnonix.app.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Seeds;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ApprovalActivityTest {
    private StandInServer server;
    /**
     * Root view of the pending fragment, filled in setUp.
     */
    private View stay;
    /**
     * Root view of the approved fragment; its empty view being visible marks an empty approved
     * list.
     */
    private View finish;

    @Before
    public void setUp() throws Exception {
        server = AppSession.start(AppSession.WANG);
        ApprovalActivity activity = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ApprovalStayFragment) stay = f.getView();
            if (f instanceof ApprovalFinishFragment) finish = f.getView();
        }
        // Two pending applications and none approved: the row counts the tests wait for are
        // measured from this start.
        AppSession.await(() -> rows(stay, R.id.rv_approval_stay_roster) == 2
                && finish.findViewById(R.id.cl_approval_finish_null).getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static int rows(View page, int list) {
        return ((RecyclerView) page.findViewById(list)).getAdapter().getItemCount();
    }

    private static String text(View page, int list, int row, int id) {
        RecyclerView rv = page.findViewById(list);
        // Measure and lay out at 1080 by 1800 so the layout manager has attached rows;
        // findViewByPosition returns null for a position not laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1800);
        return ((TextView) rv.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    /** The stationmaster copies an applicant's WeChat id, approves the application, and finds it among the approved. */
    @Test
    public void approvesAPendingApplication() throws Exception {
        assertEquals("阿美", text(stay, R.id.rv_approval_stay_roster, 0, R.id.tv_approval_stay_roster_username));
        RecyclerView pending = stay.findViewById(R.id.rv_approval_stay_roster);
        View li = pending.getLayoutManager().findViewByPosition(1);
        // The copy button puts the row's WeChat id on the system clipboard, read back below.
        li.findViewById(R.id.tv_approval_stay_roster_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) stay.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xiaoli_wx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        li.findViewById(R.id.tv_approval_stay_roster_agree).performClick();
        // Agree opens a confirm dialog naming the applicant; only its positive button sends the
        // approval.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString().contains("小李"));
        confirm.findViewById(R.id.btn_pos).performClick();
        // A successful approval removes the row, leaving one pending application.
        AppSession.await(() -> rows(stay, R.id.rv_approval_stay_roster) == 1);
        assertEquals("小李已被设置为推广大使", ShadowToast.getTextOfLatestToast());

        ((PullToRefreshLayout) finish.findViewById(R.id.pl_approval_finish_roster)).autoRefresh();
        // After the refresh the approved list reloads from the server and must hold just the
        // applicant approved above.
        AppSession.await(() -> rows(finish, R.id.rv_approval_finish_roster) == 1);
        assertEquals("小李", text(finish, R.id.rv_approval_finish_roster, 0, R.id.tv_approval_finish_roster_username));
        // The agree-time text is its label followed by a date starting with a four-digit year.
        assertTrue(text(finish, R.id.rv_approval_finish_roster, 0, R.id.tv_approval_finish_roster_agreetime).matches("审批时间：\\d{4}-.+"));
    }

    /** A name searched on a list is looked up among that list's applications only. */
    @Test
    public void searchesEachListByName() throws Exception {
        EditText pending = stay.findViewById(R.id.et_approval_stay_search);
        pending.setText("阿");
        // The search runs on the keyboard's search action, not on text change; the query matches
        // one of the two pending names.
        pending.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppSession.await(() -> rows(stay, R.id.rv_approval_stay_roster) == 1);
        assertEquals("阿美", text(stay, R.id.rv_approval_stay_roster, 0, R.id.tv_approval_stay_roster_username));

        EditText approved = finish.findViewById(R.id.et_approval_finish_search);
        approved.setText("阿");
        // The empty view is already visible from setUp, so it is hidden first; otherwise the await
        // below would pass before the search reply arrives.
        finish.findViewById(R.id.cl_approval_finish_null).setVisibility(View.GONE); // the reply shows it again
        approved.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppSession.await(() -> finish.findViewById(R.id.cl_approval_finish_null).getVisibility() == View.VISIBLE);
        // Approved applications are searched on their own, and none is approved yet.
        assertEquals(0, rows(finish, R.id.rv_approval_finish_roster));
    }

    /** Leaving while the first page is still loading: the pending pull-down and its late reply touch no view that is gone. */
    @Test
    public void leavingDuringALoadIgnoresTheReply() {
        Seeds.whileHeld(server, () -> {
            ActivityController<ApprovalActivity> screen = Robolectric.buildActivity(ApprovalActivity.class).setup();
            AppSession.idle(100); // the pull-down asks for page 1
            // The controller pauses and stops before destroying, keeping the lifecycle order for a
            // resumed activity.
            screen.pause().stop().destroy();
        });
        // Settling lets any late reply be handled after the screen is gone, so its absence of a
        // toast can be checked.
        AppSession.settle();
        assertNull(ShadowToast.getTextOfLatestToast()); // not "网络连接错误，请重试"
    }
}
