/*
 * Drives NewSettingActivity under Robolectric against the local server that AppSession.start()
 * gives each test instance, which stop() shuts down after every test. Each test builds the screen
 * with open(), taps its rows, and checks the next started activity with nextStarted, the stored
 * preferences, SettingConfigDao, NewUserData or the screen's own views. A screen reads login
 * state, stored switches and the installed version when it is built, so each open() call must come
 * after the state change it is meant to show. Dialog confirmations go through confirm(), which
 * acts on whichever dialog was shown most recently.
 */
package com.obnonix.app.View.App.Setting;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;

import com.obnonix.app.AppSession;
import com.obnonix.app.Dao.SettingConfigDao;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.R;
import com.obnonix.app.View.App.AboutActivity;
import com.obnonix.app.View.App.NewUpGradeActivity;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;
import com.obnonix.app.View.My.NewUserInfo.NewUserInfoActivity;
import com.suke.widget.SwitchButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

import static com.obnonix.app.AppSession.MEI;
import static com.obnonix.app.AppSession.app;
import static com.obnonix.app.AppSession.await;
import static com.obnonix.app.AppSession.awaitToast;
import static com.obnonix.app.AppSession.nextStarted;
import static com.obnonix.app.AppSession.prefs;
import static com.obnonix.app.AppSession.settle;
import static com.obnonix.app.AppSession.signIn;
import static com.obnonix.app.AppSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen (My ▸ gear). */
@RunWith(RobolectricTestRunner.class)
public class NewSettingActivityTest {
    private final StandInServer server = com.obnonix.app.AppSession.start();

    @After
    public void stop() {
        server.stop();
    }

    private static NewSettingActivity open() {
        // setup() takes the activity through create, start and resume, so the screen's views are
        // filled from the state at this moment; a screen built earlier keeps what it read then.
        return Robolectric.buildActivity(NewSettingActivity.class).setup().get();
    }

    /** Confirms the latest CommonDialog. */
    private static void confirm() {
        // Must follow a tap that shows a dialog: the latest dialog is whatever was shown last in
        // the run, so calling this earlier would press a button on an older dialog, or fail if no
        // dialog has been shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_Success).performClick();
    }

    /** The new login state: signed in, the screen offers logout, which clears the session. */
    @Test
    public void logsOut() {
        // Signed out first: the logout row is hidden, and both the login button and the account
        // row lead to LoginNewActivity.
        NewSettingActivity loggedOut = open();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.RL_logout).getVisibility());
        loggedOut.findViewById(R.id.bt_setting_new_login).performClick();
        nextStarted(LoginNewActivity.class);
        loggedOut.findViewById(R.id.RL_account_setting).performClick();
        nextStarted(LoginNewActivity.class);

        // The sign-in happens before this second open(), so the new screen hides the login button
        // and the nickname row leads to the profile instead.
        signIn(server, MEI);
        NewSettingActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.bt_setting_new_login).getVisibility());
        a.findViewById(R.id.RL_nickName).performClick();
        nextStarted(NewUserInfoActivity.class);
        a.findViewById(R.id.RL_logout).performClick();
        confirm();
        assertTrue(a.isFinishing());
        // The default of true makes the check fail if the key is simply absent, so it proves
        // logout wrote false; in the same way the token default of null proves an empty string was
        // written rather than the key removed.
        assertFalse(prefs().getBoolean("islogin", true));
        assertEquals("", prefs().getString("token", null));
        assertFalse(NewUserData.INSTANCE.getLoginState());
    }

    /** The two mobile-data switches are stored at once and shown again next time. */
    @Test
    public void mobileDataSwitchesAreStored() {
        NewSettingActivity a = open();
        ((SwitchButton) a.findViewById(R.id.sb_play)).setChecked(true);
        ((SwitchButton) a.findViewById(R.id.sb_download)).setChecked(false);
        // Read straight after setChecked with nothing else in between, so the switch listeners
        // write to SettingConfigDao at once and not on leaving the screen.
        assertTrue(SettingConfigDao.getSetting().isAllowPlayWithMobileNetwork());
        assertFalse(SettingConfigDao.getSetting().isAllowDownloadWithMobileNetwork());
        // A second instance reads the stored values during setup, so play comes back on and
        // download off.
        NewSettingActivity again = open();
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_play)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_download)).isChecked());
    }

    /** The cache size is shown; clearing after confirmation empties it; an empty cache says so. */
    @Test
    public void showsAndClearsTheCache() throws Exception {
        // Writes 3 × 1024 = 3072 bytes into the cache directory so the size label cannot be zero;
        // try-with-resources closes the file before the screen measures it.
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "cached.bin"))) {
            out.write(new byte[3 * 1024]);
        }
        NewSettingActivity a = open();
        // Only checks that the size is not "0KB", so the exact size format is not pinned down
        // here.
        assertNotEquals("0KB", text(a, R.id.tv_cache));
        a.findViewById(R.id.RL_clear_cache).performClick();
        confirm();
        awaitToast("清理缓存成功");
        assertEquals("0KB", text(a, R.id.tv_cache));
        // The listing is empty, so clearing deletes the file itself and not only its contents.
        assertEquals(0, app().getCacheDir().listFiles().length);
        // With the cache already empty no confirm() follows, and the tap shows the empty-cache
        // toast instead.
        a.findViewById(R.id.RL_clear_cache).performClick();
        awaitToast("缓存数据已经为空啦");
        a.findViewById(R.id.RL_about_app).performClick();
        nextStarted(AboutActivity.class);
    }

    /** The version row shows the server's newer version and opens the upgrade screen with it. */
    @Test
    public void versionRowOpensTheUpgrade() throws Exception {
        // With the package info untouched, the installed version matches the server's latest;
        // settle() lets the version request finish first, so GONE means no update rather than no
        // answer yet.
        NewSettingActivity current = open();   // the installed version is the server's latest
        settle();
        assertEquals(View.GONE, current.findViewById(R.id.tv_version_update).getVisibility());
        current.findViewById(R.id.RL_version).performClick();
        // With no update, tapping the version row starts nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());

        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        info.versionCode = 0;
        NewSettingActivity a = open();
        // The badge appears only after the version request answers, so the test polls rather than
        // checking once.
        await(() -> a.findViewById(R.id.tv_version_update).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.RL_version).performClick();
        // The whole server reply travels as the "msg" extra; its data.versionCode is the server's
        // 1, not the installed 0.
        String msg = nextStarted(NewUpGradeActivity.class).getStringExtra("msg");
        assertEquals(1, new JSONObject(msg).getJSONObject("data").getInt("versionCode"));
    }
}
