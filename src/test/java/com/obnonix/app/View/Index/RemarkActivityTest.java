/*
 * Exercises the comment list of course 1 against the session server as one or another signed-in
 * user, switching users between steps on the same open screen. Helpers open the list, wait for an
 * exact row count (section headers included), write through AddRemarkDialog, post comments through
 * NewCommonNet and pull the list up to load the next page. Tests follow a comment through posting,
 * replying, liking, deleting, copying and paging, and through the notice that opens a reply as one
 * comment in RemarkDetailActivity.
 */
package com.obnonix.app.View.Index;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.obnonix.app.AppSession;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.MessageActivity;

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
import static org.junit.Assert.fail;

/**
 * Comments on a course: hot and latest, paged; post and reply; like; delete one's own
 * and copy another's; one comment opened on its own, as from a notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RemarkActivityTest {
    /**
     * Started in setUp and stopped in tearDown for each test.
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

    private static RemarkActivity open() {
        // Course id "1" with type "0", the same pair post() writes to, titled 情绪的力量.
        Intent intent = new Intent(AppSession.app(), RemarkActivity.class)
                .putExtra("title", "情绪的力量").putExtra("id", "1").putExtra("type", "0");
        return Robolectric.buildActivity(RemarkActivity.class, intent).setup().get();
    }

    private static RecyclerView rows(RemarkActivity remarks, int count) {
        RecyclerView list = remarks.findViewById(R.id.mRecyclerView);
        // Waits for exactly count rows, headers included: one comment under 最新 makes 2.
        AppSession.await(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static void write(RemarkActivity remarks, View opener, String text) {
        // The opener is LL_Remark for a new comment or a row's LL_Main for a reply; both lead to
        // AddRemarkDialog.
        opener.performClick();
        View dialog = AppSession.dialog(remarks, "AddRemarkDialog");
        ((EditText) dialog.findViewById(R.id.et_Remark)).setText(text);
        dialog.findViewById(R.id.tv_Send).performClick();
    }

    /** Comments posted through the app's client by whoever is signed in. */
    private static void post(int count) {
        // Each post is awaited before the next is sent, so the server receives 第1条 through 第count条
        // in order; a failure or login demand fails the test.
        final int[] done = {0};
        for (int i = 1; i <= count; i++) {
            // Copy of i that the lambda can capture.
            final int posted = i;
            NewCommonNet.addRemark("0", "1", "第" + i + "条", "", "", "", new NewCommonNet.OnAddRemarkCallBack() {
                @Override
                public void onSuccess() {
                    done[0]++;
                }

                @Override
                public void onFail(int code, String msg) {
                    fail(msg);
                }

                @Override
                public void onLogin(int code, String msg) {
                    fail(msg);
                }
            });
            AppSession.await(() -> done[0] == posted);
        }
    }

    /** A finger pulled up over the list when it shows its end. */
    private static void pullUp(PullToRefreshLayout layout, RecyclerView list) {
        // Scrolls to the last row first so the pull starts at the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppSession.settle();
        long t = SystemClock.uptimeMillis();
        // Down at y 800, then 15 moves from 760 up to 200 in 40-pixel steps, then up: a 600-pixel
        // pull, all events stamped with one time.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        for (int y = 760; y >= 200; y -= 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    @Test
    public void postReplyLikeAndDeleteOwnComments() {
        AppSession.signIn(server, AppSession.MEI);
        RemarkActivity remarks = open();
        // One row before any comment; posting one makes the 最新 header plus that comment.
        rows(remarks, 1);
        write(remarks, remarks.findViewById(R.id.LL_Remark), "很有用");
        RecyclerView list = rows(remarks, 2);
        assertEquals(Arrays.asList("最新", null), AppSession.texts(list, R.id.tv_Title));
        assertEquals("很有用", AppSession.texts(list, R.id.tv_Detail).get(1));

        // a reply quotes the comment it answers
        write(remarks, AppSession.bind(list, 1).itemView.findViewById(R.id.LL_Main), "同意");
        rows(remarks, 3);
        View reply = AppSession.bind(list, 1).itemView;
        assertEquals("回复@阿美:同意", ((TextView) reply.findViewById(R.id.tv_Detail)).getText().toString());
        assertEquals("阿美:很有用", ((TextView) reply.findViewById(R.id.tv_Detail2)).getText().toString());

        // a liked comment counts one more and, reloaded, leads the hot ones
        AppSession.bind(list, 2).itemView.findViewById(R.id.LL_Like).performClick();
        AppSession.await(() -> "1".equals(AppSession.texts(list, R.id.tv_LikeCount).get(2)));
        write(remarks, remarks.findViewById(R.id.LL_Remark), "再来一条");
        // After a new comment reloads the list, 6 rows: 热评 with the liked comment, then 最新 with
        // three comments.
        rows(remarks, 6);
        assertEquals(Arrays.asList("热评", null, "最新", null, null, null), AppSession.texts(list, R.id.tv_Title));
        assertEquals("很有用", AppSession.texts(list, R.id.tv_Detail).get(1));

        // one's own comment can be deleted: it leaves both sections
        AppSession.bind(list, 1).itemView.findViewById(R.id.LL_Main).performLongClick();
        ListView choices = AppSession.dialog(remarks, "CommonListDialog").findViewById(R.id.mListView);
        assertEquals("删除", choices.getAdapter().getItem(0));
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        AppSession.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList(null, "再来一条", "回复@阿美:同意"), AppSession.texts(list, R.id.tv_Detail).subList(1, 4));
    }

    @Test
    public void othersCommentsArePagedAndCopied() {
        AppSession.signIn(server, AppSession.LI);
        // Another user posts 21 comments so none is the viewer's own. The first page shows 20 of
        // them, newest first, under a header, which makes 21 rows.
        post(21);
        AppSession.signIn(server, AppSession.MEI);
        RemarkActivity remarks = open();
        RecyclerView list = rows(remarks, 21);
        assertEquals("第21条", AppSession.texts(list, R.id.tv_Detail).get(1));
        // Pulling up loads the second page, which holds only 第1条, making 22 rows.
        pullUp(remarks.findViewById(R.id.mPullToRefreshLayout), list);
        rows(remarks, 22);
        assertEquals("第1条", AppSession.texts(list, R.id.tv_Detail).get(21));

        // another's comment can only be copied
        AppSession.bind(list, 1).itemView.findViewById(R.id.LL_Main).performLongClick();
        ListView choices = AppSession.dialog(remarks, "CommonListDialog").findViewById(R.id.mListView);
        assertEquals("复制评论内容", choices.getAdapter().getItem(0));
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        assertEquals("已复制评论", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) AppSession.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the text of row 1, the newest comment.
        assertEquals("第21条", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a new comment reloads the list from its first page, where it shows on top
        write(remarks, remarks.findViewById(R.id.LL_Remark), "我也来说两句");
        AppSession.await(() -> "我也来说两句".equals(AppSession.texts(list, R.id.tv_Detail).get(1)));
        // Posting reloads from page one, so the count is 21 again with the new comment on top.
        assertEquals(21, list.getAdapter().getItemCount());
    }
    @Test
    public void aReplyOpensFromItsNoticeAsOneComment() {
        AppSession.signIn(server, AppSession.MEI);
        RemarkActivity remarks = open();
        rows(remarks, 1);
        write(remarks, remarks.findViewById(R.id.LL_Remark), "很有用");
        RecyclerView list = rows(remarks, 2);
        // The other user now replies on the same open screen.
        AppSession.signIn(server, AppSession.LI);
        write(remarks, AppSession.bind(list, 1).itemView.findViewById(R.id.LL_Main), "同意");
        rows(remarks, 3);

        // 阿美's message centre lists the reply; tapping it opens the comment and marks it read
        AppSession.signInLegacy(server, AppSession.MEI);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView notices = messages.findViewById(R.id.mRecyclerView);
        AppSession.await(() -> notices.getAdapter().getItemCount() > 0);
        // The notice is found by its title; the same index is reused on the second
        // MessageActivity.
        int row = AppSession.texts(notices, R.id.tv_title).indexOf("收到新回复");
        AppSession.bind(notices, row).itemView.performClick();
        RemarkDetailActivity detail = AppSession.launchNext(RemarkDetailActivity.class);
        TextView content = detail.findViewById(R.id.tv_content);
        AppSession.await(() -> content.getText().length() > 0);
        assertEquals("回复@阿美:同意", content.getText().toString());
        assertEquals("小李", ((TextView) detail.findViewById(R.id.tv_sender)).getText().toString());
        assertEquals("阿美:很有用", ((TextView) detail.findViewById(R.id.tv_before_content)).getText().toString());
        assertEquals("来自：情绪的力量", ((TextView) detail.findViewById(R.id.tv_come_from)).getText().toString());
        // A fresh MessageActivity reloads the notices, and the read dot on that row must be
        // hidden.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView read = again.findViewById(R.id.mRecyclerView);
        AppSession.await(() -> read.getAdapter().getItemCount() > 0
                && AppSession.bind(read, row).itemView.findViewById(R.id.iv_isRead).getVisibility() != View.VISIBLE);
        // tv_check starts BookDetailActivity for course 1.
        detail.findViewById(R.id.tv_check).performClick();
        assertEquals(1, AppSession.nextStarted(BookDetailActivity.class).getIntExtra("id", 0));

        // once deleted, the comment is shown as deleted
        AppSession.bind(list, 1).itemView.findViewById(R.id.LL_Main).performLongClick();
        ListView choices = AppSession.dialog(remarks, "CommonListDialog").findViewById(R.id.mListView);
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        AppSession.await(() -> list.getAdapter().getItemCount() == 2);
        // Built from the earlier detail's intent, so it loads the same comment again.
        RemarkDetailActivity deleted = Robolectric.buildActivity(RemarkDetailActivity.class, detail.getIntent()).setup().get();
        AppSession.await(() -> AppSession.findText(deleted.findViewById(R.id.mStatusView), "该评论已被删除") != null);
        deleted.findViewById(R.id.tv_check).performClick();
        assertEquals("该评论已被删除", ShadowToast.getTextOfLatestToast());
    }
}
