/*
 * Drives MainActivity under Robolectric against a local server and checks each job it runs on
 * start-up as the user sees it: the two upgrade prompts, the open-status block, the advert,
 * session restore, the notice bell, WeChat binding, remote sign-out, push routing, the audio bar,
 * back-to-exit and tab switching. Each test works through one Run, which opens activities, hands
 * over the activities the app starts and waits on conditions while replies arrive. Global state a
 * test changes (the remote status row, the security manager) is put back in a finally block.
 */
package com.obnonix.app.View.App;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import standin.server.Seeds;

import com.avos.avoscloud.AVObject;
import com.google.gson.Gson;
import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Dao.AppConfigDao;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.SQL.AppConfig;
import com.obnonix.app.Model.SQL.UserModel;
import com.obnonix.app.Model.UpGradeModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.BookDetailActivity;
import com.obnonix.app.View.My.MyNewFragment1;
import com.obnonix.app.View.My.Login.LoginActivity;
import com.obnonix.app.View.My.NewNotice.NewNoticeActivity;
import com.obnonix.app.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs MainActivity runs when it opens, from the screen a user sees. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test object for each test, so each test gets its own Run, server and list
     * of started intents, and none of them carry over.
     */
    private final Run run = new Run();

    /**
     * Runs even after a failed test, so bound services are unbound, opened activities destroyed
     * and the server stopped before the next Run starts.
     */
    @After
    public void close() {
        run.close();
    }

    /** An older build installed, so the server's version 1 is news to it. */
    private void installOlderBuild() {
        // Robolectric's package info lets the test set the installed versionCode to 0, so the
        // server's version 1 compares as newer; the upgrade text then reads 当前版本：0 and 最新版本：1.
        shadowOf(run.app.getPackageManager()).getInternalMutablePackageInfo(run.app.getPackageName()).versionCode = 0;
    }

    /** The app/version reply offers a newer build and NewUpGradeActivity shows it. */
    @Test
    public void offersTheServersNewerVersion() {
        installOlderBuild();
        run.open(MainActivity.class);
        // deliver waits until MainActivity starts NewUpGradeActivity and then builds it with that
        // same intent, so the screen gets the extras the app put in.
        NewUpGradeActivity upgrade = run.deliver(NewUpGradeActivity.class);
        assertEquals("当前版本：0\n最新版本：1\n更新内容：", text(upgrade, R.id.tv_Detail));
        assertEquals("修复若干问题，提升稳定性。", text(upgrade, R.id.tv_Detail_text));
        // Cancel on an upgrade that is not forced finishes the screen; in
        // theKillSwitchBlocksTheApp the same click leaves it open.
        upgrade.findViewById(R.id.tv_Cancel).performClick();
        assertTrue(upgrade.isFinishing());
    }

    /** The Pgyer check offers the newer build in UpGradeActivity, which may be put off. */
    @Test
    public void offersThePgyerBuild() {
        installOlderBuild();
        run.open(MainActivity.class);
        // Both upgrade checks run on open; waitForStart takes only the UpGradeActivity intent and
        // leaves the other started intents in Run's list.
        UpGradeActivity upgrade = run.deliver(UpGradeActivity.class);
        assertEquals("当前版本：0\n最新版本：1\n更新内容：修复若干问题。", text(upgrade, R.id.tv_Detail));
        upgrade.findViewById(R.id.tv_Cancel).performClick();
        assertTrue(upgrade.isFinishing());
    }

    /** OPEN_STATUS closed in LeanCloud blocks the app with a forced update screen. */
    @Test
    public void theKillSwitchBlocksTheApp() {
        AVObject status = new AVObject("OPEN_STATUS");
        status.put("name", "波波来了");
        status.put("openstatus", false);
        // Saved before MainActivity opens, so its start-up checks read the closed state.
        status.save();
        try {
            run.open(MainActivity.class);
            UpGradeActivity upgrade = run.deliver(UpGradeActivity.class);
            // The blocking screen is an UpGradeActivity whose UpGradeModel extra has
            // forced_to_update 1, and cancel then leaves it open.
            assertEquals(1, ((UpGradeModel) upgrade.getIntent().getSerializableExtra("upGradeModel")).getForced_to_update());
            upgrade.findViewById(R.id.tv_Cancel).performClick();
            assertFalse(upgrade.isFinishing());
        } finally {
            // Runs whether or not the assertions above passed.
            status.put("openstatus", true);
        }
    }

    /** The start-up advert opens its course. */
    @Test
    public void theAdvertOpensItsCourse() {
        run.open(MainActivity.class);
        // The advert is a dialog that shows only once its reply has arrived, so the test waits for
        // a showing dialog rather than checking right after open.
        run.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_advertising).performClick();
        // A click on the advert starts BookDetailActivity with course id 3 and dismisses the
        // dialog.
        assertEquals(3, run.waitForStart(BookDetailActivity.class).getIntExtra("id", 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The saved session comes back and app/user/refresh fills the user. */
    @Test
    public void restoresTheSessionAndRefreshesTheUser() throws Exception {
        // Gives this phone level 3 on the server before sign-in; the check below expects the
        // refresh to bring that 3 into NewUserData.
        Seeds.paid(run.server, "13900000001", 3, "站长");
        // signIn logs in through the SMS endpoints and writes islogin, token and wxBindState into
        // the NewUserData preferences, which is the saved session MainActivity finds on open.
        run.signIn("13900000001");
        MainActivity main = run.open(MainActivity.class);
        // Waiting on the nickname lets the refresh reply land before the remaining checks read
        // NewUserData.
        run.waitUntil(() -> "老王".equals(NewUserData.INSTANCE.getNickname()));
        assertTrue(NewUserData.INSTANCE.getLoginState());
        assertEquals(3, NewUserData.INSTANCE.getAgentLevel());
        // The token held in memory must equal the copy kept in preferences.
        assertEquals(NewUserData.INSTANCE.getToken(),
                main.getSharedPreferences("NewUserData", Context.MODE_PRIVATE).getString("token", null));
    }

    /** An unread notice turns the bell red. */
    @Test
    public void anUnreadNoticeTurnsTheBellRed() throws Exception {
        run.signIn("13900000003");
        MainActivity main = run.open(MainActivity.class);
        View bell = main.findViewById(R.id.iv_Message);
        // The test has no assert: the check is that the bell's drawable reaches
        // icon_index_msg_new_red within the wait.
        run.waitUntil(() -> shadowOf(((android.widget.ImageView) bell).getDrawable()).getCreatedFromResId() == R.mipmap.icon_index_msg_new_red);
    }

    /** A user without WeChat is asked to bind it; WeChat signs in and the account is bound. */
    @Test
    public void bindsWeChatToTheSignedInAccount() throws Exception {
        // signIn stores wxBindState 0 when the login reply has code 6 and 1 otherwise; this test
        // then waits for the bind prompt.
        run.signIn("13900000002");
        run.open(MainActivity.class);
        // dialogText joins the texts of every showing dialog, so the wait passes even when another
        // dialog has opened over the bind prompt.
        run.waitUntil(() -> Run.dialogText().contains("绑定微信"));
        Dialog bind = Run.dialog("绑定微信");
        bind.findViewById(R.id.bt_bingwx_bind).performClick();
        // Opens WXEntryActivity with the intent the bind button started, which carries out the
        // WeChat sign-in step the bind needs.
        run.deliver(WXEntryActivity.class);
        run.waitUntil(() -> "微信绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The bind must reach preferences as wxBindState 1, not only show a toast.
        assertEquals(1, run.app.getSharedPreferences("NewUserData", Context.MODE_PRIVATE).getInt("wxBindState", 0));
        assertFalse(bind.isShowing());
    }

    /** WeChat already on another account: the prompt turns into "switch account" with that phone masked. */
    @Test
    public void weChatBoundElsewhereOffersToSwitchAccount() throws Exception {
        // Binds the WeChat identity to 13900000001 first, from outside the app: wxLogin returns a
        // needBind object that bindWx takes under that user's token.
        String other = run.signIn("13900000001").getString("token");
        JSONObject wx = run.post("api2.service.example/app/wxLogin", null, "{\"code\":\"standin-wechat-user\"}");
        run.post("api2.service.example/app/user/bindWx", other, "{\"needBind\":" + wx.getJSONObject("data").getJSONObject("needBind") + "}");
        run.signIn("13900000002");
        run.open(MainActivity.class);
        run.waitUntil(() -> Run.dialogText().contains("绑定微信"));
        Run.dialog("绑定微信").findViewById(R.id.bt_bingwx_bind).performClick();
        run.deliver(WXEntryActivity.class);
        // The prompt now shows the owner's phone masked as 139****0001, first three and last four
        // digits kept.
        run.waitUntil(() -> Run.dialogText().contains("139****0001"));
        // The bind state must end at 3 in this case, not at the 1 of a successful bind.
        assertEquals(3, NewUserData.INSTANCE.getWxBindState());
    }

    /** An old-API session taken over by another device ends with the "signed in elsewhere" dialog. */
    @Test
    public void signedInElsewhereLogsOut() throws Exception {
        String phone = "13900000003";
        run.post("app.service.example/user/verification/code", null, "{\"phone\":\"" + phone + "\",\"type\":2}");
        JSONObject here = run.post("app.service.example/user/login", null,
                "{\"phone\":\"" + phone + "\",\"code\":\"" + run.server.lastSmsCode(phone) + "\"}");
        // Only the first old-API login is kept on this device; the second login below, with a
        // fresh SMS code, plays another device taking the account over.
        UserModelDao.login(new Gson().fromJson(here.getJSONObject("data").toString(), UserModel.class));
        run.post("app.service.example/user/verification/code", null, "{\"phone\":\"" + phone + "\",\"type\":2}");
        run.post("app.service.example/user/login", null,
                "{\"phone\":\"" + phone + "\",\"code\":\"" + run.server.lastSmsCode(phone) + "\"}");

        run.open(MainActivity.class);
        run.waitUntil(() -> Run.dialogText().contains("当前账户已在其他设备登录"));
        // The local login is already gone when the dialog shows; the buttons only decide which
        // screen follows.
        assertFalse(UserModelDao.hasLogin());
        // "重新登陆" closes the notice and opens the login screen; "确定" would only close it
        Dialog notice = Run.dialog("当前账户已在其他设备登录");
        assertEquals("提示", ((TextView) notice.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("确定", ((TextView) notice.findViewById(R.id.btn_neg)).getText().toString());
        notice.findViewById(R.id.btn_pos).performClick();
        assertFalse(notice.isShowing());
        // waitForStart scans every intent started so far, so LoginActivity and MainActivity are
        // both found whatever order they were started in.
        run.waitForStart(LoginActivity.class);
        run.waitForStart(MainActivity.class);
    }

    /** Opening a push notification leads to the notice centre. */
    @Test
    public void aPushNotificationOpensTheNotices() {
        run.open(MainActivity.class);
        // Sends the push library's notification-opened broadcast to this package only, with
        // notifyType 3 in its extra JSON, which must lead to NewNoticeActivity.
        run.app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(run.app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"notifyType\":\"3\"}"));
        run.waitForStart(NewNoticeActivity.class);
    }

    /** The bar plays the saved audio through AudioService; its notification's close button closes it. */
    @Test
    public void theNotificationClosesThePlayer() throws Exception {
        String url = run.server.baseUrl() + "/media/audio/3.mp3";
        // Robolectric's media player fails on a data source it has no info for, so the URL is
        // registered as 60000 ms long and ready after 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AppConfig config = AppConfigDao.getConfig();
        // Saves the play-bar state into the stored config before MainActivity opens, so the bar
        // and its title 睡眠课 are there on start.
        config.setPlayBar("3", url, "", "睡眠课", 0, 60000);
        SQLiteUtil.edit(config);

        MainActivity main = run.open(MainActivity.class);
        assertEquals("睡眠课", text(main, R.id.tv_AudioTitle));
        main.findViewById(R.id.iv_AudioPlay).performClick();
        NotificationManager nm = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Play starts AudioService, which posts one notification; Run set
        // robolectric.bindRealServices so the app's real service runs.
        run.waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 1);
        // Sends the pending intent of the action titled 关闭, the same intent a tap on the
        // notification's close button sends.
        for (Notification.Action action : shadowOf(nm).getAllNotifications().get(0).actions) {
            if ("关闭".contentEquals(action.title)) action.actionIntent.send();
        }
        // Closing must hide LL_Play, clear the saved play-bar flag and remove the notification,
        // all three.
        run.waitUntil(() -> main.findViewById(R.id.LL_Play).getVisibility() == View.GONE);
        assertFalse(AppConfigDao.hasShowPlayBar());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    /** Back once warns, back twice ends the process. */
    @Test
    public void backTwiceExits() {
        MainActivity main = run.open(MainActivity.class);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // System.exit would end the test JVM, so a SecurityManager turns the exit into a
        // SecurityException that carries the status; checkPermission is emptied so that putting
        // the old manager back is allowed.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only when the second back returns without calling exit.
            throw new AssertionError("the second back did not exit");
        } catch (SecurityException e) {
            // Status 0 shows a normal exit was asked for.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Puts the earlier manager back so later tests run under it again.
            System.setSecurityManager(before);
        }
    }

    /** The Home and My tabs switch the fragment and the header icons. */
    @Test
    public void switchesBetweenHomeAndMy() {
        MainActivity main = run.open(MainActivity.class);
        main.findViewById(R.id.LL_2).performClick();
        // idle(0) runs the queued fragment transaction, so findFragmentByTag can see the my
        // fragment.
        run.idle(0);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("my") instanceof MyNewFragment1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_Setting).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_History).getVisibility());
        main.findViewById(R.id.LL_1).performClick();
        run.idle(0);
        // Going back to Home hides the My fragment instead of removing it, so it is still found by
        // its tag.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("my").isHidden());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_History).getVisibility());
    }

    /**
     * Reads a TextView's text by id; the cast fails when the id names another kind of view.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

