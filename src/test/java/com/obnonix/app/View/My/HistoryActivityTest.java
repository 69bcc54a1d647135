package com.obnonix.app.View.My;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.BookDetailActivity;
import com.obnonix.app.View.ShelfSession;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Job 110: play history with its progress; open, delete one, clear all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = ShelfSession.start();
        ShelfSession.signIn(server, ShelfSession.MEI);
        // heard as the video player reports it: course 1 for 315 of its 1260 s, then course 8
        played("1", "315");
        played("8", "76");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void played(String courseId, String seconds) {
        final boolean[] done = {false};
        NewCommonNet.progress(courseId, "1", seconds, new NewCommonNet.OnProgressCallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                fail(message);
            }

            @Override
            public void onLogin(int code, String message) {
                fail(message);
            }
        });
        ShelfSession.await(() -> done[0]);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsWhatWasHeardOpensDeletesOneAndClearsAll() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        ShelfSession.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("睡个好觉", text(first, R.id.tv_title));
        assertEquals("情绪的力量", text(list.getChildAt(1), R.id.tv_title));
        assertEquals("25.00%已播", text(list.getChildAt(1), R.id.tv_progress));

        list.getChildAt(1).performClick();
        assertEquals(1, ShelfSession.nextStarted(BookDetailActivity.class).getIntExtra("id", 0));

        // long press, "删除"
        first.performLongClick();
        ListView choices = ((android.app.DialogFragment) activity.getFragmentManager()
                .findFragmentByTag("CommonListDialog")).getView().findViewById(R.id.mListView);
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        ShelfSession.await(() -> "删除播放记录成功".equals(ShadowToast.getTextOfLatestToast()));
        ShelfSession.await(() -> list.getChildCount() == 1);
        assertEquals("情绪的力量", text(list.getChildAt(0), R.id.tv_title));

        activity.findViewById(R.id.tv_clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_pos).performClick();
        ShelfSession.await(() -> "清空播放记录成功".equals(ShadowToast.getTextOfLatestToast()));
        ShelfSession.await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_empty_tip) != null);
        assertEquals("您还没听过课", text(list.getChildAt(0), R.id.tv_empty_tip));

        // the server holds none either: a fresh screen shows the empty row
        HistoryActivity again = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.mRecyclerView);
        ShelfSession.settle();
        assertNotNull(list2.getChildAt(0).findViewById(R.id.tv_empty_tip));
    }
}
