/*
 * Opens the about page, checks the version text, and follows its popup to the device page. It then
 * checks that the device page shows the phone model, brand and app version code, and that its
 * return view finishes it.
 */
package com.obnonix.app.View.App;

import android.os.Build;
import android.widget.PopupWindow;

import com.obnonix.app.AppSession;
import com.obnonix.app.Model.DP.PackageUtils;
import com.obnonix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import static com.obnonix.app.AppSession.app;

import static com.obnonix.app.AppSession.launchNext;
import static com.obnonix.app.AppSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** The about page, its popup button to the device page, which shows the phone and the app. */
    @Test
    public void aboutLeadsToTheDevicePage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("2.1.1", text(about, R.id.tv_version));
        about.findViewById(R.id.rl_about_to_phone).performClick();
        // Takes the most recent popup window from the application's shadow, which is the one the
        // click just opened.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bt_about_true).performClick();
        // Clicking the confirm button must close the popup and leave the window alpha at 1.
        assertFalse(popup.isShowing());
        assertEquals(1f, about.getWindow().getAttributes().alpha, 0f);

        // Takes the activity the confirm button started, which must be PhoneMessageActivity.
        PhoneMessageActivity device = launchNext(PhoneMessageActivity.class);
        assertEquals(Build.MODEL, text(device, R.id.tv_message_phoneType));
        assertEquals(Build.BRAND, text(device, R.id.tv_message_phoneManufacturer));
        assertEquals(String.valueOf(PackageUtils.getVersionCode(device)), text(device, R.id.tv_message_versioncode));
        device.findViewById(R.id.v_phone_message_return).performClick();
        assertEquals(true, device.isFinishing());
    }
}
