package com.obnonix.app.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.obnonix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Test
    public void alertDialogShowsWhatWasSetAndButtonsCloseIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] cleared = {0};
        // As HistoryActivity asks before clearing the history.
        DPAlertDialog dialog = new DPAlertDialog(activity).builder();
        dialog.setGone()
                .setTitle("清空播放历史", "#000000", 20)
                .setMsg("清空后播放历史不可恢复", "#333333", 14)
                .setNegativeButton("取消", "#555555", 16, null)
                .setPositiveButton("确认", "#FF3602", 16, v -> cleared[0]++);
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        View root = shown.getWindow().getDecorView();
        TextView title = root.findViewById(R.id.txt_title);
        assertEquals("清空播放历史", title.getText().toString());
        assertEquals(Color.parseColor("#000000"), title.getCurrentTextColor());
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_line).getVisibility());
        root.findViewById(R.id.btn_neg).performClick();
        assertFalse(shown.isShowing());
        assertEquals(0, cleared[0]);

        dialog.show();
        root.findViewById(R.id.btn_pos).performClick();
        assertEquals(1, cleared[0]);
        assertFalse(shown.isShowing());

        // Reused after setGone with a message only: no title, a lone "确定" that just closes.
        dialog.setGone().setMsg("当前账户已在其他设备登录", "#000000", 16).show();
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.btn_neg).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.img_line).getVisibility());
        assertEquals("确定", ((TextView) root.findViewById(R.id.btn_pos)).getText().toString());
        root.findViewById(R.id.btn_pos).performClick();
        assertFalse(shown.isShowing());
        assertEquals(1, cleared[0]);
    }
}
