/*
 * Checks the play-history screen against a server where one user has heard two courses, reported
 * through the same NewCommonNet.progress call the player uses. The test opens the list, reads
 * titles and progress, opens a course, deletes one record through the long-press menu, cancels and
 * then confirms clearing all, and finally opens a new screen to show the server kept nothing. Each
 * network step is followed by AppSession.await or settle, so assertions read the list only after
 * replies have reached it.
 */
package com.obnonix.app.View.My;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.BookDetailActivity;
import com.obnonix.app.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Play history with its progress; open, delete one, clear all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppSession.start();
        // History belongs to a signed-in user, and MEI is the account the progress reports are
        // filed under.
        AppSession.signIn(server, AppSession.MEI);
        // heard as the video player reports it: course 1 for 315 of its 1260 s, then course 8
        played("1", "315");
        played("8", "76");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void played(String courseId, String seconds) {
        // A one-slot array is used because the anonymous callback can only capture effectively
        // final locals but still has to flip the flag.
        final boolean[] done = {false};
        NewCommonNet.progress(courseId, "1", seconds, new NewCommonNet.OnProgressCallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                // A failure or a login prompt from the server fails the test at once with the
                // server's message.
                fail(message);
            }

            @Override
            public void onLogin(int code, String message) {
                fail(message);
            }
        });
        // setUp blocks until each report is stored, so the server receives course 1 before course
        // 8.
        AppSession.await(() -> done[0]);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsWhatWasHeardOpensDeletesOneAndClearsAll() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // page 1 is asked for twice at start (the first refresh and onResume): both replies first
        AppSession.settle();
        AppSession.await(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("睡个好觉", text(first, R.id.tv_title));
        assertEquals("情绪的力量", text(list.getChildAt(1), R.id.tv_title));
        // 315 of 1260 s is 0.25, shown with two decimals as 25.00%; the first row is course 8,
        // which was heard later.
        assertEquals("25.00%已播", text(list.getChildAt(1), R.id.tv_progress));

        list.getChildAt(1).performClick();
        // The second row opens the detail of course 1, whose id is carried in the started intent.
        assertEquals(1, AppSession.nextStarted(BookDetailActivity.class).getIntExtra("id", 0));

        // long press, "删除"
        first.performLongClick();
        // The long-press menu is a DialogFragment tagged CommonListDialog, and its first item is
        // the delete choice.
        ListView choices = ((android.app.DialogFragment) activity.getFragmentManager()
                .findFragmentByTag("CommonListDialog")).getView().findViewById(R.id.mListView);
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        // The test waits for the success toast first, then for the reloaded list to hold one row
        // with course 1's title.
        AppSession.await(() -> "删除播放记录成功".equals(ShadowToast.getTextOfLatestToast()));
        AppSession.await(() -> list.getChildCount() == 1);
        assertEquals("情绪的力量", text(list.getChildAt(0), R.id.tv_title));

        // "清空": the confirm dialog with title and two buttons; 取消 closes it and keeps the list
        activity.findViewById(R.id.tv_clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView title = confirm.findViewById(R.id.txt_title);
        assertEquals("清空播放历史", title.getText().toString());
        // The confirm dialog must show its title in black with the divider line visible.
        assertEquals(Color.BLACK, title.getCurrentTextColor());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.img_line).getVisibility());
        confirm.findViewById(R.id.btn_neg).performClick();
        assertFalse(confirm.isShowing());
        // Settling lets any pending reply land, so a count still at 1 shows that cancelling sent
        // no clear request.
        AppSession.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        activity.findViewById(R.id.tv_clear).performClick();
        confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_pos).performClick();
        assertFalse(confirm.isShowing());
        AppSession.await(() -> "清空播放记录成功".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the one remaining child is the empty-state row, recognised by its
        // tv_empty_tip view.
        AppSession.await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_empty_tip) != null);
        assertEquals("您还没听过课", text(list.getChildAt(0), R.id.tv_empty_tip));

        // the server holds none either: a fresh screen shows the empty row
        HistoryActivity again = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.mRecyclerView);
        // Both startup replies for page 1 must arrive before the first child is read.
        AppSession.settle();
        assertNotNull(list2.getChildAt(0).findViewById(R.id.tv_empty_tip));
    }
}
