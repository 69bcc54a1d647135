/*
 * Robolectric tests of the old profile screens, each signing MEI in on the old API. Each test
 * instance creates its own test server, which is stopped after the test. The tests type into the
 * screens' own fields, tap save, and wait for a toast or for the screen to finish. flush then
 * pulls the user back from the server, so assertions read what the server stored rather than what
 * the screen showed. Inputs that come from dialogs are answered through Robolectric's shadow
 * dialogs.
 */
package com.obnonix.app.View.My.UserInfo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;

import com.obnonix.app.AppSession;
import com.obnonix.app.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Net.CommonNet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

import static com.obnonix.app.AppSession.MEI;
import static com.obnonix.app.AppSession.app;
import static com.obnonix.app.AppSession.await;
import static com.obnonix.app.AppSession.awaitToast;
import static com.obnonix.app.AppSession.nextStarted;
import static com.obnonix.app.AppSession.prefs;
import static com.obnonix.app.AppSession.signInLegacy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old profile and its edit screens (signed in on the old API). */
@RunWith(RobolectricTestRunner.class)
public class LegacyProfileTest {
    private final StandInServer server = com.obnonix.app.AppSession.start();

    @After
    public void stop() {
        server.stop();
    }

    /** The stored user as the server now has it. */
    private void flush() {
        // The array lets the anonymous callback signal completion to the await below.
        final boolean[] done = {false};
        CommonNet.flushUserInfo(new CommonNet.OnFlushUserInfoCallBack() {
            @Override
            public void onSuccess(String msg, int type) {
                done[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed refresh is turned into a test failure carrying the server's message.
                throw new AssertionError(msg);
            }
        });
        await(() -> done[0]);
    }

    private static SingleEditActivity single(String title, String value) {
        // The title extra selects which field the generic editor is for, and value prefills it.
        Intent intent = new Intent(app(), SingleEditActivity.class).putExtra("title", title).putExtra("value", value);
        return Robolectric.buildActivity(SingleEditActivity.class, intent).setup().get();
    }

    /** Name and e-mail: blank and malformed input stay on the screen; a good value is saved. */
    @Test
    public void editsNameAndEmail() {
        signInLegacy(server, MEI);
        SingleEditActivity name = single("姓名", "阿美");
        // Whitespace alone counts as empty, so the save is refused with 输入不能为空.
        name.et_value.setText("  ");
        name.tv_save.performClick();
        awaitToast("输入不能为空");
        name.et_value.setText("美美");
        name.tv_save.performClick();
        await(name::isFinishing);
        flush();   // as the profile screen does on UserEditEvent; the next edit sends the whole stored user

        SingleEditActivity mail = single("邮箱", "");
        // mei@ has nothing after the at sign, so the format check refuses it and the screen stays
        // open.
        mail.et_value.setText("mei@");
        mail.tv_save.performClick();
        awaitToast("邮箱格式不正确");
        assertFalse(mail.isFinishing());
        mail.et_value.setText("mei@example.com");
        mail.tv_save.performClick();
        await(mail::isFinishing);

        flush();
        // Both edits must be on the server, not only the later one.
        assertEquals("美美", UserModelDao.getUserModel().getUsername());
        assertEquals("mei@example.com", UserModelDao.getUserModel().getMail());
    }

    /** Password: the two new entries must agree; the old API then takes the new one. */
    @Test
    public void changesThePassword() {
        signInLegacy(server, MEI);
        PasswordEditActivity a = Robolectric.buildActivity(PasswordEditActivity.class).setup().get();
        a.et_old_pwd.setText("x");
        a.et_new_pwd.setText("newpass1");
        // newpass1 and newpass2 differ, so the save is refused with 输入新密码不一致.
        a.et_validate_new_pwd.setText("newpass2");
        a.tv_save.performClick();
        awaitToast("输入新密码不一致");
        a.et_validate_new_pwd.setText("newpass1");
        a.tv_save.performClick();
        await(a::isFinishing);
        awaitToast("修改成功");

        // Logging in with the new password through the old API shows the server took the change.
        assertEquals("登录成功", AppSession.loginWithPassword(MEI, "newpass1"));
    }

    /** Address: region from the picker, the street typed; stored as one comma-joined string. */
    @Test
    public void savesTheAddressFromThePicker() {
        signInLegacy(server, MEI);
        AdressEditActivity a = Robolectric.buildActivity(AdressEditActivity.class).setup().get();
        a.LL_address_selected.performClick();
        // Each pass taps the first item of the newest list dialog; the loop expects three dialogs
        // in turn, one per region level.
        for (int level = 0; level < 3; level++) {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(0);
        }
        String region = a.tv_address.getText().toString();
        // The chosen region is shown as three space-separated names.
        assertEquals(3, region.split(" ").length);
        a.tv_save.performClick();
        // Without a street the save is refused.
        awaitToast("请填写详细地址");
        a.et_address.setText("幸福路1号");
        a.tv_save.performClick();
        await(a::isFinishing);

        flush();
        // Worked example: a region shown as A B C with the street typed becomes A,B,C,幸福路1号.
        assertEquals(region.replace(" ", ",") + ",幸福路1号", UserModelDao.getUserModel().getAddress());
    }

    private static UserInfoActivity profile() {
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The nickname appears only once the profile has loaded, so callers get a filled screen.
        await(() -> "阿美".equals(a.tv_nickName.getText().toString()));
        return a;
    }

    /** The avatar goes to Qiniu storage (the stand-in server's upload host) and its key onto the user. */
    @Test
    public void changesTheAvatarThroughQiniu() throws Exception {
        signInLegacy(server, MEI);
        UserInfoActivity a = profile();
        assertEquals("用户编号:mei003", a.tv_userid.getText().toString());
        // A 2048-byte file of zeros gives the upload something to send; this flow needs no real
        // picture.
        File photo = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[2048]);
        }
        // Both storage permissions are granted before the tap, so the tap goes straight on to
        // start the picker.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        a.RL_head.performClick();
        Intent pick = nextStarted(MatisseActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The picker's result arrives as if the user chose the file, in Matisse's list-of-paths
        // extra.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        // The avatar field holds the upload's path only after both the upload and the profile
        // update finish.
        await(() -> UserModelDao.getUserModel().getAvator().contains("/media/upload/qn"));
        awaitToast("保存成功");
    }

    /** Logout from the old profile clears both sessions after confirmation. */
    @Test
    public void logsOutFromTheOldProfile() {
        signInLegacy(server, MEI);
        UserInfoActivity a = profile();
        a.RL_logout.performClick();
        // The confirmation is a support AlertDialog; its positive button confirms logout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertFalse(UserModelDao.hasLogin());
        // Both sessions are checked: the DAO login state and the islogin preference, read with
        // default true so a missing key would also fail.
        assertFalse(prefs().getBoolean("islogin", true));
    }

    /** Extended data: sex, birthday and reading preference from their dialogs, saved together. */
    @Test
    public void improvesTheData() {
        signInLegacy(server, MEI);
        ImproveDataActivity a = Robolectric.buildActivity(ImproveDataActivity.class).setup().get();
        a.RL_sex.performClick();
        android.support.v7.app.AlertDialog sex = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the sex list shows as 男 and is stored as sex 1.
        sex.getListView().performItemClick(null, 1, 1);
        sex.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("男", a.tv_sex.getText().toString());

        a.RL_birthday.performClick();
        // updateDate takes a zero-based month, so (1990, 0, 5) is January 5 and shows as
        // 1990-01-05.
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.mDataPicker)).updateDate(1990, 0, 5);
        ((android.support.v7.app.AlertDialog) date).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1990-01-05", a.tv_birthday.getText().toString());

        a.RL_reading_preference.performClick();
        android.support.v7.app.AlertDialog hobby = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 5 of the preference list is 创业.
        hobby.getListView().performItemClick(null, 5, 5);
        hobby.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        a.tv_save.performClick();
        // The birthday reaching the DAO marks the save as done; sex and hobby are then read from
        // the same stored user.
        await(() -> "1990-01-05".equals(UserModelDao.getUserModel().getBirthday()));
        assertEquals(Integer.valueOf(1), UserModelDao.getUserModel().getSex());
        assertEquals("创业", UserModelDao.getUserModel().getHobby());
        // Profession has no dialog; it opens the generic single-field editor titled 职业.
        a.RL_profession.performClick();
        assertEquals("职业", nextStarted(SingleEditActivity.class).getStringExtra("title"));
    }
}
