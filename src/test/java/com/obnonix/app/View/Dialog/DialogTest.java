/*
 * Shows each dialog the way the screens do, through showDialog on a plain Activity
 * (ReadTaskCompleteDialog through a support FragmentActivity), then taps its views. After every
 * show or tap the test runs ShadowLooper.idleMainLooper() so pending fragment transactions and
 * posted work finish before getView, isShowing or isAdded are checked. Callbacks record into local
 * arrays or lists, and the sleep timer's events are counted by subscribing this test instance to
 * the default EventBus. Repeated shows check that a second dialog, or the same LoadingDialog shown
 * again, behaves the same.
 */
package com.obnonix.app.View.Dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnonix.app.App.MyApp;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.Model.TimerChangeServiceEvent;
import com.obnonix.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app's dialogs shown the way its screens show them: showDialog(activity), then the user's
 * taps.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A bare Activity is enough because these dialogs are added through its framework fragment
        // manager.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Throws ClassCastException if the view at the id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void commonDialogConfirmCallsBackAndCancelOnlyCloses() {
        // A one-element array because lambdas can only capture effectively final locals; it is
        // shared by both dialogs, so the later check of 1 proves cancel added nothing.
        final int[] confirmed = {0};
        CommonDialog dialog = new CommonDialog();
        dialog.setData("清空播放列表", "即将清空全部播放列表内容", () -> confirmed[0]++);
        dialog.showDialog(activity);
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.getDialog().isShowing());
        View root = dialog.getView();
        assertEquals("清空播放列表", text(root, R.id.tv_Title));
        assertEquals("即将清空全部播放列表内容", text(root, R.id.tv_Detail));
        assertEquals("取消", text(root, R.id.btn_cancel));
        assertEquals("确定", text(root, R.id.btn_Success));
        root.findViewById(R.id.btn_Success).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isAdded());

        // An empty detail hides the body; cancel closes without calling back.
        CommonDialog logout = new CommonDialog();
        // An empty detail string is what makes the dialog hide tv_Detail.
        logout.setData("确定退出登录吗？", "", () -> confirmed[0]++);
        logout.showDialog(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, logout.getView().findViewById(R.id.tv_Detail).getVisibility());
        logout.getView().findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed[0]);
        assertFalse(logout.isAdded());
    }

    @Test
    public void loadingDialogAnimatesSwallowsBackAndShowsAgain() {
        LoadingDialog loading = new LoadingDialog();
        // An empty text falls back to LoadingDialog.DATAIL_A, as the next assertion shows.
        loading.showLoading(activity, "");
        ShadowLooper.idleMainLooper();

        // initViews starts the animation initData took from the layout.
        View root = loading.getView();
        assertEquals(LoadingDialog.DATAIL_A, text(root, R.id.tv_Detail));
        assertTrue(((AnimationDrawable) ((ImageView) root.findViewById(R.id.iv)).getBackground()).isRunning());
        // onKey returns true for back, consuming it, so the loading dialog cannot be dismissed by
        // the user.
        assertTrue(loading.onKey(loading.getDialog(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(loading.getDialog().isShowing());

        loading.dismissDialog();
        ShadowLooper.idleMainLooper();
        assertFalse(loading.isAdded());

        // The screens keep one LoadingDialog and show it for each request.
        loading.showLoading(activity, "发送评论中...");
        ShadowLooper.idleMainLooper();
        assertTrue(loading.getDialog().isShowing());
        assertEquals("发送评论中...", text(loading.getView(), R.id.tv_Detail));
        loading.dismissDialog();
        ShadowLooper.idleMainLooper();
        assertFalse(loading.isAdded());
    }

    @Test
    public void commonListDialogReportsTheTappedRow() {
        final List<Integer> picked = new ArrayList<>();
        CommonListDialog dialog = new CommonListDialog();
        dialog.setCallBack(Arrays.asList("回复", "复制", "举报"), picked::add);
        dialog.showDialog(activity);
        ShadowLooper.idleMainLooper();

        ListView list = dialog.getView().findViewById(R.id.mListView);
        assertEquals(3, list.getAdapter().getCount());
        // Builds the view for position 1 so its label can be checked and the same view passed to
        // the click.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("复制", text(row, R.id.tv_Item));
        // The callback receives the position, 1, not the label text.
        list.performItemClick(row, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1), picked);
        assertFalse(dialog.isAdded());

        CommonListDialog again = new CommonListDialog();
        again.setCallBack(Arrays.asList("删除"), picked::add);
        again.showDialog(activity);
        ShadowLooper.idleMainLooper();
        // Cancel closes without calling back, so picked still holds only the earlier 1.
        again.getView().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1), picked);
        assertFalse(again.isAdded());
    }

    @Test
    public void speedDialogHighlightsTheCurrentSpeedAndReportsTheNewOne() {
        final List<Float> speeds = new ArrayList<>();
        SpeedDialog dialog = new SpeedDialog();
        // With 1.25 as the current speed, tv_3 is highlighted, and tapping tv_4 reports 1.5, so
        // tv_3 stands for 1.25 and tv_4 for 1.5.
        dialog.setSpeed(1.25f, speeds::add);
        dialog.showDialog(activity);
        ShadowLooper.idleMainLooper();

        View root = dialog.getView();
        int red = activity.getResources().getColor(R.color.color_FF3602);
        assertEquals(red, ((TextView) root.findViewById(R.id.tv_3)).getCurrentTextColor());
        assertTrue(red != ((TextView) root.findViewById(R.id.tv_2)).getCurrentTextColor());
        root.findViewById(R.id.tv_4).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1.5f), speeds);
        assertFalse(dialog.isAdded());

        // The last row is the cancel entry: it closes without a speed.
        SpeedDialog again = new SpeedDialog();
        again.setSpeed(1.5f, speeds::add);
        again.showDialog(activity);
        ShadowLooper.idleMainLooper();
        again.getView().findViewById(R.id.tv_6).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1.5f), speeds);
        assertFalse(again.isAdded());
    }

    /**
     * Counts TimerChangeServiceEvent posts; JUnit builds a new instance per test, so it starts at
     * 0.
     */
    private int timerEvents;

    @Subscribe
    public void onTimerChange(TimerChangeServiceEvent event) {
        timerEvents++;
    }

    @Test
    public void timingDialogSetsTheSleepTimerAndTheCustomEntryAsksForMinutes() {
        // Unregistered in finally so a failed assertion does not leave this instance on the shared
        // default bus.
        EventBus.getDefault().register(this);
        try {
            // MyApp.mTimer is static and is read by the dialog to pick the highlighted row.
            MyApp.mTimer = 45;
            TimingDialog timing = new TimingDialog();
            timing.showDialog(activity);
            ShadowLooper.idleMainLooper();
            // 45 is no preset, so the custom entry is the highlighted one.
            int red = activity.getResources().getColor(R.color.color_FF3602);
            assertEquals(red, ((TextView) timing.getView().findViewById(R.id.tv_6)).getCurrentTextColor());
            // tv_3 sets 30 minutes and posts one event.
            timing.getView().findViewById(R.id.tv_3).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(30, MyApp.mTimer);
            assertEquals(1, timerEvents);
            assertFalse(timing.isAdded());

            TimingDialog again = new TimingDialog();
            again.showDialog(activity);
            ShadowLooper.idleMainLooper();
            // The custom entry closes the timing dialog and opens a TimingCustomerDialog under its
            // own tag.
            again.getView().findViewById(R.id.tv_6).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(again.isAdded());
            TimingCustomerDialog custom = (TimingCustomerDialog) activity.getFragmentManager().findFragmentByTag("TimingCustomerDialog");
            View root = custom.getView();
            // With no minutes entered, confirming shows an error toast and the dialog stays; no
            // looper idling is needed before the toast check.
            root.findViewById(R.id.btn_Success).performClick();
            assertEquals("请输入正确的时间", ShadowToast.getTextOfLatestToast());
            assertTrue(custom.isAdded());
            ((TextView) root.findViewById(R.id.tv_Detail)).setText("45");
            root.findViewById(R.id.btn_Success).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(45, MyApp.mTimer);
            assertEquals(2, timerEvents);
            assertFalse(custom.isAdded());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void playListClosesFromItsCloseButton() {
        BookDetailModel book = new BookDetailModel();
        book.setBookId("8");
        PlayListDialog dialog = new PlayListDialog();
        // A no-op callback, as this test only checks the add label and the close button.
        dialog.setData(book, model -> { });
        dialog.showDialog(activity);
        ShadowLooper.idleMainLooper();

        assertEquals("添加本书至播放列表", text(dialog.getView(), R.id.tv_Add));
        dialog.getView().findViewById(R.id.tv_Close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void readTaskCompleteDialogColoursExactlyTheValues() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Given "12" and "3", the first colour span in tv_day covers exactly "12" and the one in
        // tv_num exactly "3", which the loop checks.
        ReadTaskCompleteDialog dialog = ReadTaskCompleteDialog.newInstance("12", "3");
        dialog.show(host.getSupportFragmentManager(), "ReadTaskCompleteDialog");
        ShadowLooper.idleMainLooper();

        for (int id : new int[]{R.id.tv_day, R.id.tv_num}) {
            Spanned text = (Spanned) ((TextView) dialog.getView().findViewById(id)).getText();
            ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
            String coloured = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            assertEquals(id == R.id.tv_day ? "12" : "3", coloured);
        }
        // Tapping the content area closes this dialog.
        dialog.getView().findViewById(R.id.RL_content).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
