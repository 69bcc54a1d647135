/*
 * Follows the comment box on RemarkActivity through a signed-out send, an empty send, a posted
 * comment and a reply. The page loads its comments from the server first; tapping the comment bar
 * shows an AddRemarkDialog, looked up by its tag through box(), which returns null once the box is
 * gone. Rows are checked with rows() and commentRow(), which bind every adapter position into a
 * fresh holder, so the check does not depend on which rows the list has laid out. Each step that
 * waits on the server polls with AppSession.await.
 */
package com.obnonix.app.View.Dialog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.RemarkActivity;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comment box as the comment page opens it: a new comment, then a reply. */
@RunWith(RobolectricTestRunner.class)
public class AddRemarkDialogTest {
    /**
     * Assigned in setUp, so each test gets its own server, stopped in tearDown.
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

    /** The texts a list shows at the given id, row by row as its adapter binds them. */
    private static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a new holder for each position instead of reading the list's
            // children, so positions the list has not laid out are still seen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    private static View commentRow(RecyclerView list, String text) {
        for (View row : rows(list)) {
            TextView detail = row.findViewById(R.id.tv_Detail);
            // Compares the whole text of tv_Detail, so a row matches only on an exact comment
            // text; rows without that view are skipped.
            if (detail != null && text.contentEquals(detail.getText())) return row;
        }
        return null;
    }

    private static AddRemarkDialog box(RemarkActivity page) {
        // Looks in the framework fragment manager, not the support one; after the box is dismissed
        // this returns null.
        return (AddRemarkDialog) page.getFragmentManager().findFragmentByTag("AddRemarkDialog");
    }

    @Test
    public void commentsOnACourseAndRepliesWithTheQuotedName() throws Exception {
        // Opens the comments of item "8" with type "0"; the article screen opens this page with
        // type "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemarkActivity.class)
                .putExtra("title", "睡个好觉").putExtra("id", "8").putExtra("type", "0");
        RemarkActivity page = Robolectric.buildActivity(RemarkActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // Waits for the existing comments before tapping, so the list is filled when rows are
        // searched later.
        AppSession.await(() -> list.getAdapter().getItemCount() > 0);

        // Signed out, send leads to sign-in and the box stays up.
        page.findViewById(R.id.LL_Remark).performClick();
        View root = box(page).getView();
        EditText input = root.findViewById(R.id.et_Remark);
        assertEquals("留下自己的观点", input.getHint().toString());
        root.findViewById(R.id.tv_Send).performClick();
        // Signed out, send starts LoginNewActivity and the box stays added, so the same box can be
        // used after signing in.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(box(page).isAdded());

        // Signed in: the server refuses an empty comment and the box stays for another try.
        AppSession.signIn(server, "13900000003");
        // The box is still the one opened signed out, yet after signIn the send now reaches the
        // server, so login is checked at send time.
        root.findViewById(R.id.tv_Send).performClick();
        AppSession.await(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(box(page).isAdded());
        // No LoadingDialog tag remains, so the loading dialog is closed after the server's refusal
        // too.
        assertEquals(null, page.getFragmentManager().findFragmentByTag("LoadingDialog"));

        input.setText("讲得真好");
        root.findViewById(R.id.tv_Send).performClick();
        // A successful send closes the box and the reloaded list holds the new comment; both must
        // hold before the wait ends.
        AppSession.await(() -> box(page) == null && commentRow(list, "讲得真好") != null);

        // Tapping a comment answers it: the sent text starts with the quoted name.
        View mine = commentRow(list, "讲得真好");
        // The name is read from the row itself, so the test does not depend on which name the
        // server returns.
        String name = ((TextView) mine.findViewById(R.id.tv_Name)).getText().toString();
        mine.findViewById(R.id.LL_Main).performClick();
        View reply = box(page).getView();
        // The hint is the reply prefix; the sent comment appears as that prefix followed by the
        // typed text, as the next wait checks with "同意".
        assertEquals("回复@" + name + ":", ((EditText) reply.findViewById(R.id.et_Remark)).getHint().toString());
        ((EditText) reply.findViewById(R.id.et_Remark)).setText("同意");
        reply.findViewById(R.id.tv_Send).performClick();
        AppSession.await(() -> box(page) == null && commentRow(list, "回复@" + name + ":同意") != null);
    }
}
