/*
 * Checks the old SettingActivity through its package-visible fields, and that the app keeps two
 * separate sign-ins: signIn fills NewUserData, which NewSettingActivity reads, while signInLegacy
 * fills the stored UserModel that UserModelDao and SettingActivity read. The first test shows the
 * old screen's switches stored at once, its name row sending a signed-out user to LoginActivity,
 * and the row refreshing on a LoginStatusEvent. The second test sets up each sign-in alone and
 * shows that only the matching screen treats the user as signed in. Each test instance starts its
 * own server and stops it afterwards.
 */
package com.obnonix.app.View.App;

import android.view.View;

import com.obnonix.app.AppSession;
import com.obnonix.app.Dao.SettingConfigDao;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.Event.LoginStatusEvent;
import com.obnonix.app.R;
import com.obnonix.app.View.App.Setting.NewSettingActivity;
import com.obnonix.app.View.My.Login.LoginActivity;
import com.obnonix.app.View.My.UserInfo.UserInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.obnonix.app.AppSession.MEI;
import static com.obnonix.app.AppSession.nextStarted;
import static com.obnonix.app.AppSession.signIn;
import static com.obnonix.app.AppSession.signInLegacy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The old settings screen, and the two login states it and the new one read. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * A fresh server per test instance; stop() shuts it down even when a test fails.
     */
    private final StandInServer server = com.obnonix.app.AppSession.start();

    @After
    public void stop() {
        server.stop();
    }

    /** Switches stored at once; the name row follows the old login and opens login or the old profile. */
    @Test
    public void switchesAndTheOldLogin() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Signed out, the name row shows the not-signed-in placeholder.
        assertEquals("未登录", a.tv_nickName.getText().toString());
        a.sb_sign.setChecked(true);
        a.sb_play.setChecked(true);
        // Checked right after setChecked, so both switches write to SettingConfigDao immediately.
        assertTrue(SettingConfigDao.getSetting().isRemindSign());
        assertTrue(SettingConfigDao.getSetting().isAllowPlayWithMobileNetwork());
        a.RL_nickName.performClick();
        // The old screen sends a signed-out user to the old LoginActivity, not LoginNewActivity.
        nextStarted(LoginActivity.class);

        signInLegacy(server, MEI);
        // The already-open screen shows the legacy sign-in once LoginStatusEvent is posted on the
        // default EventBus.
        EventBus.getDefault().post(new LoginStatusEvent());
        assertEquals("阿美", a.tv_nickName.getText().toString());
        a.RL_nickName.performClick();
        // Signed in the old way, the name row opens the old UserInfoActivity.
        nextStarted(UserInfoActivity.class);
        a.RL_about_app.performClick();
        nextStarted(AboutActivity.class);
    }

    /** The new login (NewUserData) and the old one (the stored UserModel) are separate: each screen reads its own. */
    @Test
    public void theTwoLoginStatesAreSeparate() {
        signIn(server, MEI);
        // A new-style sign-in leaves UserModelDao.hasLogin() false, so the old screen below still
        // shows the placeholder.
        assertFalse(UserModelDao.hasLogin());
        assertEquals("未登录", Robolectric.buildActivity(SettingActivity.class).setup().get().tv_nickName.getText().toString());
        assertEquals(View.VISIBLE, Robolectric.buildActivity(NewSettingActivity.class).setup().get().findViewById(R.id.RL_logout).getVisibility());

        // clearData() drops the new sign-in so the second half has only the legacy one, which
        // leaves the new screen's logout row hidden.
        NewUserData.INSTANCE.clearData();
        signInLegacy(server, MEI);
        assertEquals(View.GONE, Robolectric.buildActivity(NewSettingActivity.class).setup().get().findViewById(R.id.RL_logout).getVisibility());
        assertEquals("阿美", Robolectric.buildActivity(SettingActivity.class).setup().get().tv_nickName.getText().toString());
    }
}
