/*
 * Walks MEI's profile screen and its edit steps under Robolectric, against a StandInServer created
 * for each test. open signs in and waits until the server's nickname is shown. detail fetches the
 * profile through NewCommonNet, so tests check what the server saved and not only what the screen
 * shows. click idles the main looper after each click so posted work and fragment changes are done
 * before the next lookup. Avatar, sex, nickname, WeChat id, invite code and phone are each changed
 * through the views a user would touch.
 */
package com.obnonix.app.View.My.NewUserInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.obnonix.app.AppSession;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static com.obnonix.app.AppSession.MEI;
import static com.obnonix.app.AppSession.app;
import static com.obnonix.app.AppSession.await;
import static com.obnonix.app.AppSession.awaitToast;
import static com.obnonix.app.AppSession.launchNext;
import static com.obnonix.app.AppSession.nextStarted;
import static com.obnonix.app.AppSession.signIn;
import static com.obnonix.app.AppSession.smsCode;
import static com.obnonix.app.AppSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (My ▸ avatar) and its edit screens, signed in as a plain user. */
@RunWith(RobolectricTestRunner.class)
public class NewUserInfoTest {
    private final StandInServer server = com.obnonix.app.AppSession.start();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * This is Base64 image data; changesTheAvatar decodes it into me.png in the public pictures
     * folder so the picker has one photo to list.
     */
    static final String SMALL_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAYAAACp8Z5+AAAAEklEQVR42mMwTjvzHxkzkC4AAP6wJkF0YaNSAAAAAElFTkSuQmCC";

    /** Opens the profile and waits for the server's data. */
    private NewUserInfoActivity open() {
        signIn(server, MEI);
        NewUserInfoActivity a = Robolectric.buildActivity(NewUserInfoActivity.class).setup().get();
        await(() -> "阿美".equals(text(a, R.id.tv_userinfo_username)));
        return a;
    }

    /** The profile as the server has it now. */
    private static JSONObject detail() {
        // A one-slot array lets the anonymous callback hand its result out. Only onSuccess fills
        // it, so a fail or login callback leaves the await below waiting.
        final JSONObject[] d = {null};
        NewCommonNet.GetDetail(new NewCommonNet.OnGetDetailCallBack() {
            @Override
            public void onSuccess(int code, String msg) {
                try {
                    d[0] = new JSONObject(msg).getJSONObject("data");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onLogin(int code, String msg) {
            }
        });
        await(() -> d[0] != null);
        return d[0];
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the click's posted work, such as showing an edit step, before the caller
        // looks for its views.
        ShadowLooper.idleMainLooper();
    }

    /** The profile shows the server's data; empty fields show their hints; the invite code may be changed. */
    @Test
    public void showsTheProfile() {
        NewUserInfoActivity a = open();
        assertEquals(MEI, text(a, R.id.tv_userinfo_phone));
        assertEquals("mei003", text(a, R.id.tv_userinfo_invite));
        assertEquals("amei_wx", text(a, R.id.tv_userinfo_wx));
        // An empty company field shows its hint text.
        assertEquals("请填写您的公司", text(a, R.id.tv_userinfo_company));
        // The edit mark beside the invite code is waited for, since it appears only after the data
        // has loaded.
        await(() -> a.findViewById(R.id.iv_userinfo_invite).getVisibility() == View.VISIBLE);
        click(a, R.id.v_userinfo_address);
        // nextStarted takes the next started intent, here the one for the address screen.
        nextStarted(NewAddressManageActivity.class);
        click(a, R.id.v_userinfo_return);
        assertTrue(a.isFinishing());
    }

    /** A picked photo is uploaded and becomes the avatar. */
    @Test
    public void changesTheAvatar() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The photo goes into the public pictures folder so the picker lists it; mkdirs creates
        // the folder if it does not exist yet.
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            out.write(android.util.Base64.decode(SMALL_PNG, android.util.Base64.DEFAULT));
        }
        NewUserInfoActivity a = open();
        click(a, R.id.v_userinfo_photo);
        Intent pick = nextStarted(PictureSelectorActivity.class);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // The picker's list is reached by position in its view tree: the first child of the
        // content view's first child.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Position 0 is the only photo written above.
        list.performItemClick(null, 0, 0);
        // The picker's result is fed back to the profile as its activity result, which leads to
        // the upload.
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Each check calls detail again, so the wait ends once the server's avatar points at an
        // uploaded file.
        await(() -> detail().getString("avatar").contains("/media/upload/"));
    }

    /** The sex picker; 女 is sent as 2. */
    @Test
    public void changesTheSex() throws Exception {
        NewUserInfoActivity a = open();
        click(a, R.id.v_userinfo_sex);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // List position 1 is 女; the screen must show it and the server must store it as 2.
        picker.getListView().performItemClick(null, 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("女", text(a, R.id.tv_userinfo_sex));
        await(() -> detail().getInt("sex") == 2);
    }

    /** A field's edit screen (nickname here) saves it and the profile shows it. */
    @Test
    public void editsTheNickname() {
        NewUserInfoActivity a = open();
        click(a, R.id.v_userinfo_username);
        assertEquals("修改用户名", text(a, R.id.v_userinfo_data_title));
        // The edit field starts with the current nickname.
        assertEquals("阿美", text(a, R.id.ed_userinfo_data));
        type(a, R.id.ed_userinfo_data, "美美");
        click(a, R.id.bt_userinfo_data);
        awaitToast("修改成功");
        await(() -> "美美".equals(text(a, R.id.tv_userinfo_username)));
    }

    /** The WeChat id can be set once; then its row no longer opens. */
    @Test
    public void setsTheWechatIdOnce() {
        NewUserInfoActivity a = open();
        assertTrue(a.findViewById(R.id.v_userinfo_wx).isClickable());
        click(a, R.id.v_userinfo_wx);
        assertEquals("修改微信", text(a, R.id.v_userinfo_data_title));
        type(a, R.id.ed_userinfo_data, "mei_new");
        click(a, R.id.bt_userinfo_data);
        awaitToast("修改成功");
        await(() -> "mei_new".equals(text(a, R.id.tv_userinfo_wx)));
        // After saving, the row stops taking clicks and its icon is hidden, so the id cannot be
        // set a second time.
        await(() -> !a.findViewById(R.id.v_userinfo_wx).isClickable());
        assertEquals(View.GONE, a.findViewById(R.id.iv_userinfo_wx).getVisibility());
    }

    /** A bad invite code is shown under the field; a good one is saved once, then the row refuses. */
    @Test
    public void changesTheInviteCodeOnce() {
        NewUserInfoActivity a = open();
        click(a, R.id.v_userinfo_invite);
        await(() -> a.findViewById(R.id.v_userinfo_data_title) != null);
        assertEquals("修改邀请码", text(a, R.id.v_userinfo_data_title));
        // x! is two characters long and one of them is not a letter or digit, so the rule shown
        // under the field applies.
        type(a, R.id.ed_userinfo_data, "x!");
        click(a, R.id.bt_userinfo_data);
        await(() -> a.findViewById(R.id.tv_userdata_error).getVisibility() == View.VISIBLE);
        assertEquals("邀请码须为4-12位字母或数字", text(a, R.id.tv_userdata_error));
        type(a, R.id.ed_userinfo_data, "meimei8");
        click(a, R.id.bt_userinfo_data);
        // meimei8 has seven letters and digits, inside the 4 to 12 rule.
        awaitToast("成功修改邀请码");
        await(() -> "meimei8".equals(text(a, R.id.tv_userinfo_invite)));
        // A second try on the same row only gives the refusal toast.
        click(a, R.id.v_userinfo_invite);
        awaitToast("暂不支持修改邀请码，详情请联系工作人员");
    }

    /** The phone change — WeChat not the bound one is refused; SMS to the old number, then code to the new one. */
    @Test
    public void changesThePhoneInThreeSteps() throws Exception {
        NewUserInfoActivity a = open();
        click(a, R.id.v_userinfo_phone);
        click(a, R.id.v_userinfo_phone_first_wx);
        // The WeChat answer from launchNext must be refused with the toast below, as not the bound
        // account.
        launchNext(WXEntryActivity.class);
        awaitToast("当前微信不是已绑定微信，请更换微信再次登录");

        click(a, R.id.v_userinfo_phone_first_phone);
        // The second step shows the current number. smsCode reads from the server the code it sent
        // to that number.
        assertEquals(MEI, text(a, R.id.tv_userinfo_phone_second_phone));
        click(a, R.id.tv_userinfo_phone_second_code_get);
        type(a, R.id.et_userinfo_phone_second_code, smsCode(server, MEI));
        click(a, R.id.bt_userinfo_phone_second);
        await(() -> a.findViewById(R.id.et_userinfo_phone_end_phone) != null);

        // Seven digits are refused with a toast, while the eleven-digit number goes through.
        type(a, R.id.et_userinfo_phone_end_phone, "1396666");
        click(a, R.id.tv_userinfo_phone_end_code_get);
        awaitToast("请检查手机号码是否正确");
        type(a, R.id.et_userinfo_phone_end_phone, "13966667777");
        click(a, R.id.tv_userinfo_phone_end_code_get);
        type(a, R.id.et_userinfo_phone_end_code, smsCode(server, "13966667777"));
        click(a, R.id.bt_userinfo_phone_end);
        awaitToast("修改手机号码成功");
        await(() -> "13966667777".equals(text(a, R.id.tv_userinfo_phone)));
        // The server copy is checked too, not only the screen.
        assertEquals("13966667777", detail().getString("phone"));
        // the countdown of the step left behind stops with its view
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After a second of looper time has run any ticks still pending, the activity must still
        // be open.
        assertFalse(a.isFinishing());
    }
}
