package com.obnonix.app.View.My.Feedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.obnonix.app.R;
import com.obnonix.app.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private StandInServer server;
    private FeedbackActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        server = AppSession.start(AppSession.WANG);
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        grid = activity.findViewById(R.id.rv_feedback_photo);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View slot(int i, int id) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        return grid.getLayoutManager().findViewByPosition(i).findViewById(id);
    }

    /**
     * Taps the add slot and picks the photos at these paths; returns the most the picker was asked
     * to allow.
     */
    private int pick(String... paths) {
        slot(grid.getAdapter().getItemCount() - 1, R.id.iv_feedback_picture_add).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(paths));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picture_result_paths", picked));
        return picker.intent.getIntExtra("picture_max", -1);
    }

    private File photo(String name) throws Exception {
        File photo = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** Feedback text with photos reaches the server, and the thank-you panel replaces the form. */
    @Test
    public void sendsFeedbackWithPhotos() throws Exception {
        EditText text = activity.findViewById(R.id.et_feedback_text);
        text.requestFocus();
        text.setText("播放页希望能调节字体大小");
        String a = photo("a.png").getPath(), b = photo("b.png").getPath();
        // Robolectric's ImageDecoder cannot open a file image on this SDK: the grid is not drawn
        // while the picked photos are in it.
        grid.setVisibility(View.GONE);
        pick(a, b);
        activity.findViewById(R.id.bt_feedback).performClick();
        AppSession.await(() -> activity.findViewById(R.id.cl_feedback_succes).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.cl_feedback_main).getVisibility());
    }

    /** At most three photos: the picker is offered what is left, the add slot goes at three and comes back after a delete. */
    @Test
    public void keepsToThreePhotos() throws Exception {
        // paths of photos not on this machine: the grid shows empty pictures
        assertEquals(3, pick("/picked/1.jpg", "/picked/2.jpg"));
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(1, pick("/picked/3.jpg"));
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, slot(2, R.id.iv_feedback_picture_add).getVisibility());

        slot(0, R.id.iv_feedback_picture_delecd).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_submitgroupchat_confirm).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, slot(2, R.id.iv_feedback_picture_add).getVisibility());
        assertEquals(1, pick());
    }

    /** The starting hint counts as no text: nothing is sent. */
    @Test
    public void asksForTextFirst() {
        activity.findViewById(R.id.bt_feedback).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_feedback_main).getVisibility());
    }
}
