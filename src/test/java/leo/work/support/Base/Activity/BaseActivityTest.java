/*
 * Robolectric test of the shared base activity, exercised through the update screen. The screen is
 * built with an UpGradeModel in its intent. The test checks the fields the base sets, the text
 * filled in from the model, the light status bar flag, and how hasFront changes between setup and
 * pause.
 */
package leo.work.support.Base.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obnonix.app.Common.Tool;
import com.obnonix.app.Model.UpGradeModel;
import com.obnonix.app.R;
import com.obnonix.app.View.App.UpGradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The base lifecycle as the update screen runs it: layout and bound views, initData (reads the
 * intent), initViews (fills the bound views from what initData read), initListener.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void theUpdateScreenFillsItsBoundViewsFromInitDataAndListens() {
        UpGradeModel model = new UpGradeModel(0);
        // Version 99 becomes the latest version shown next to the installed one, and the
        // update_date text becomes the change list.
        model.setVersion(99);
        model.setUpdate_date("修复若干问题");
        model.setDownload("https://www.pgyer.com/app.apk");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpGradeActivity.class)
                .putExtra("upGradeModel", model);
        ActivityController<UpGradeActivity> controller = Robolectric.buildActivity(UpGradeActivity.class, intent).setup();
        UpGradeActivity screen = controller.get();

        // The base keeps the screen itself in both its activity and its context fields.
        assertSame(screen, screen.activity);
        assertSame(screen, screen.context);
        TextView detail = screen.findViewById(R.id.tv_Detail);
        // Worked example: installed code N gives 当前版本：N, then 最新版本：99, then 更新内容：修复若干问题, one per
        // line.
        assertEquals("当前版本：" + Tool.getAppVersionCode(screen) + "\n最新版本：99\n更新内容：修复若干问题",
                detail.getText().toString());
        assertEquals("更新", ((TextView) screen.findViewById(R.id.tv_Success)).getText().toString());
        // Masking isolates the one flag, so other system UI bits do not affect the check.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
                screen.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setup has resumed the screen, so hasFront is true here; it must drop to false once the
        // screen is paused.
        assertTrue(screen.hasFront);

        // The listener initListener set: an update that is not forced may be put off.
        screen.findViewById(R.id.tv_Cancel).performClick();
        assertTrue(screen.isFinishing());
        // Robolectric does not run the lifecycle on its own after finish, so pause is driven by
        // hand before hasFront is checked.
        controller.pause();
        assertFalse(screen.hasFront);
        controller.stop().destroy();
    }
}
