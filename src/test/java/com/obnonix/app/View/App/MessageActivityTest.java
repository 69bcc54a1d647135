/*
 * Checks the old message centre after a legacy sign-in: waits for five messages, opens the last,
 * marks all read and deletes one through its long-press menu. The tall screen qualifier and the
 * layout in titles make the rows exist as views, so they can be fetched by position.
 */
package com.obnonix.app.View.App;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnonix.app.R;
import com.obnonix.app.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MessageActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * RecyclerView makes row views only during layout, so the list is measured and laid out at
     * 1080 by 1800 before rows are read; without it findViewByPosition can return null.
     */
    private static List<String> titles(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1800);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** The old message centre (legacy sign-in) lists, opens, marks all read and deletes the pressed message. */
    @Test
    public void listsOpensMarksAndDeletesMessages() throws Exception {
        server = AppSession.start();
        AppSession.signInLegacy(server, AppSession.WANG);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        AppSession.await(() -> list.getAdapter().getItemCount() == 5);
        // The welcome message is the last of the five, at index 4.
        assertEquals("欢迎加入", titles(list).get(4));
        View welcome = list.getLayoutManager().findViewByPosition(4);
        // A visible iv_isRead marks the message unread.
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.iv_isRead).getVisibility());

        welcome.performClick();
        // The row click starts WebActivity with the notice URL; getNextStartedActivity takes that
        // intent off Robolectric's queue.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("https://nht.service.example/notice?id="));

        activity.findViewById(R.id.tv_mark).performClick();
        AppSession.await(() -> "标记成功".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0, not the clicked row, is checked, showing the mark covers every message.
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_isRead).getVisibility());

        list.getLayoutManager().findViewByPosition(4).performLongClick();
        ShadowLooper.idleMainLooper();
        // The long press shows a list dialog fragment tagged CommonListDialog, and item 0 deletes.
        DialogFragment menu = (DialogFragment) activity.getFragmentManager().findFragmentByTag("CommonListDialog");
        ListView items = menu.getView().findViewById(R.id.mListView);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        AppSession.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Five messages less the deleted one leaves four, and the welcome title is gone.
        assertEquals(4, list.getAdapter().getItemCount());
        assertFalse(titles(list).contains("欢迎加入"));
    }
}
