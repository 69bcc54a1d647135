/*
 * Robolectric tests that drive the login activity through its entry, phone and inviter-code
 * screens against a StandInServer, then check both the saved preferences and the in-memory
 * NewUserData session. Each test gets a fresh server from the field initializer, and the @After
 * method stops it. Helpers build the activity, switch to the phone screen and run the
 * request-code, type-code, tap-login sequence, while the WeChat helper hands off to
 * WXEntryActivity through launchNext. Asynchronous results are waited for with await, and
 * nextStarted checks which activity was launched next.
 */
package com.obnonix.app.View.My.LoginNew;

import android.content.Intent;
import android.widget.EditText;

import com.obnonix.app.AppSession;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.MainActivity;
import com.obnonix.app.View.App.WebActivity;
import com.obnonix.app.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static com.obnonix.app.AppSession.MEI;
import static com.obnonix.app.AppSession.WANG;
import static com.obnonix.app.AppSession.app;
import static com.obnonix.app.AppSession.await;
import static com.obnonix.app.AppSession.awaitToast;
import static com.obnonix.app.AppSession.launchNext;
import static com.obnonix.app.AppSession.nextStarted;
import static com.obnonix.app.AppSession.prefs;
import static com.obnonix.app.AppSession.settle;
import static com.obnonix.app.AppSession.signIn;
import static com.obnonix.app.AppSession.smsCode;
import static com.obnonix.app.AppSession.text;
import static com.obnonix.app.AppSession.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The new login, from the screen every login gate opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginNewTest {
    /**
     * JUnit builds a new test instance for every test method, so this initializer gives each test
     * its own server.
     */
    private final StandInServer server = com.obnonix.app.AppSession.start();

    @After
    public void stop() {
        server.stop();
    }

    private static LoginNewActivity open() {
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked at once.
        return Robolectric.buildActivity(LoginNewActivity.class).setup().get();
    }

    /** From the entry screen to the phone screen. */
    private static LoginNewActivity openPhone() {
        LoginNewActivity a = open();
        a.findViewById(R.id.tv_login_new_login_phonenumber).performClick();
        // Runs the main-looper tasks that the click posted, so the phone screen's views exist
        // before callers look them up.
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static void type(LoginNewActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Asks for the code, types it and taps login. */
    private void smsLogin(LoginNewActivity a, String phone) {
        type(a, R.id.et_login_new_phone_number, phone);
        a.findViewById(R.id.tv_login_new_phone_code_get).performClick();
        // The code is read back from the server for this phone, so it only exists once the tap
        // above has asked for one.
        type(a, R.id.et_login_new_code, smsCode(server, phone));
        a.findViewById(R.id.bt_login_new_phone_login).performClick();
    }

    /** A registered number signs in by SMS code; the session is kept and MainActivity opens. */
    @Test
    public void registeredNumberSignsInBySmsCode() {
        LoginNewActivity a = openPhone();
        smsLogin(a, MEI);
        await(a::isFinishing);
        nextStarted(MainActivity.class);
        assertTrue(prefs().getBoolean("islogin", false));
        assertEquals(0, prefs().getInt("wxBindState", -1));   // no WeChat yet: MainActivity offers to bind one
        assertFalse(prefs().getString("token", "").isEmpty());
        // Both the saved preferences and the in-memory session singleton must show the login.
        assertTrue(NewUserData.INSTANCE.getLoginState());
    }

    /** A new number goes on to the inviter code; an unknown code is refused, a known one registers. */
    @Test
    public void newNumberRegistersWithTheInviterCode() {
        LoginNewActivity a = openPhone();
        smsLogin(a, "13912345678");
        // The invite button appearing means the activity switched to the inviter-code screen
        // instead of finishing.
        await(() -> a.findViewById(R.id.bt_login_new_invite_register) != null);
        assertEquals("手机号 13912345678 尚未注册", text(a, R.id.tv_login_new_invite_phone));
        type(a, R.id.et_login_new_invite_code, "nobody");
        a.findViewById(R.id.bt_login_new_invite_register).performClick();
        awaitToast("邀请码不存在");
        // A refused code leaves the user on the inviter screen, so the second attempt below reuses
        // the same activity.
        assertFalse(a.isFinishing());

        type(a, R.id.et_login_new_invite_code, "mei003");
        a.findViewById(R.id.bt_login_new_invite_register).performClick();
        await(a::isFinishing);
        nextStarted(MainActivity.class);
        assertTrue(prefs().getBoolean("islogin", false));
        String token = prefs().getString("token", "");
        // This is a one-element array so that the anonymous callback can hand the value back,
        // because captured locals must be effectively final.
        final String[] phone = {null};
        // Puts the saved token into the in-memory session so that GetDetail asks about the account
        // just registered, whose phone must match the typed one.
        NewUserData.INSTANCE.setToken(token);
        NewCommonNet.GetDetail(new NewCommonNet.OnGetDetailCallBack() {
            @Override
            public void onSuccess(int code, String msg) {
                try {
                    phone[0] = new JSONObject(msg).getJSONObject("data").getString("phone");
                } catch (Exception e) {
                    // A reply without data.phone becomes a failure here instead of leaving
                    // phone[0] null.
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
        await(() -> phone[0] != null);
        assertEquals("13912345678", phone[0]);
    }

    /** The WeChat button: the stand-in WeChat hands its code to the app's callback screen. */
    private static void wechat(LoginNewActivity a) {
        a.findViewById(R.id.tv_login_new_login_wechat).performClick();
        launchNext(WXEntryActivity.class);
    }

    /** An unregistered WeChat goes to phone login, which binds it; the session counts as bound. */
    @Test
    public void unregisteredWechatSignsInByPhoneAndBinds() {
        LoginNewActivity a = open();
        wechat(a);
        awaitToast("当前微信尚未注册");
        await(() -> a.findViewById(R.id.et_login_new_phone_number) != null);
        // While the WeChat login is still unbound, the in-memory bind state is 2; after the phone
        // login below, 1 is saved.
        assertEquals(2, NewUserData.INSTANCE.getWxBindState());
        smsLogin(a, WANG);
        await(a::isFinishing);
        nextStarted(MainActivity.class);
        assertEquals(1, prefs().getInt("wxBindState", -1));
        assertTrue(prefs().getBoolean("islogin", false));
    }

    /** A WeChat bound to an account signs in at once. */
    @Test
    public void boundWechatSignsIn() {
        // Bind the stand-in WeChat to MEI the way the app does: WxLogin answers needBind, WxBinding takes it.
        signIn(server, MEI);
        // signIn gives MEI a token first, which the WxBinding call below needs.
        final JSONObject[] needBind = {null};
        // For an unbound WeChat user, WxLogin answers through onNotRegiste, and that data is what
        // WxBinding takes.
        NewCommonNet.WxLogin(app(), "standin-wechat-user", new NewCommonNet.OnGetWxLoginCallBack() {
            @Override
            public void onSuccess(int code, String data) {
            }

            @Override
            public void onFail(int code, String message) {
            }

            @Override
            public void onNotRegiste(JSONObject data, String message) {
                needBind[0] = data;
            }
        });
        await(() -> needBind[0] != null);
        final boolean[] bound = {false};
        NewCommonNet.WxBinding(app(), NewUserData.INSTANCE.getToken(), needBind[0], new NewCommonNet.OnGetWxBindingCallBack() {
            @Override
            public void onSuccess(int code, String data) {
                bound[0] = true;
            }

            @Override
            public void onBound(int code, String message) {
            }

            @Override
            public void onFail(int code, String message) {
            }

            @Override
            public void onLogin(int code, String message) {
            }
        });
        await(() -> bound[0]);
        // Clears only the in-memory session, so the WeChat login below has to find the binding on
        // the server.
        NewUserData.INSTANCE.clearData();

        LoginNewActivity a = open();
        wechat(a);
        await(a::isFinishing);
        nextStarted(MainActivity.class);
        assertEquals(1, prefs().getInt("wxBindState", -1));
        assertFalse(prefs().getString("token", "").isEmpty());
        assertTrue(NewUserData.INSTANCE.getLoginState());

        // The same account by SMS code (answer 1, WeChat bound): bound session, the login screen closes.
        NewUserData.INSTANCE.clearData();
        // Clears the saved preferences as well, so the SMS path starts with no earlier token or
        // bind state.
        prefs().edit().clear().commit();
        LoginNewActivity bySms = openPhone();
        smsLogin(bySms, MEI);
        await(bySms::isFinishing);
        nextStarted(MainActivity.class);
        // In the first test MEI had no WeChat and 0 was saved; now one is bound, so the SMS login
        // saves 1.
        assertEquals(1, prefs().getInt("wxBindState", -1));
    }

    /** Both agreement links open the agreement page. */
    @Test
    public void agreementLinksOpenTheAgreement() {
        LoginNewActivity a = openPhone();
        a.findViewById(R.id.tv_login_new_phone_text2).performClick();
        // nextStarted both checks the launched class and returns its intent, so each link's url
        // extra can be read.
        assertEquals("http://eula.vendor.example", nextStarted(WebActivity.class).getStringExtra("url"));
        a.findViewById(R.id.tv_login_new_phone_text4).performClick();
        assertEquals("http://eula.vendor.example", nextStarted(WebActivity.class).getStringExtra("url"));
    }

    /** The phone screen's checks: 11-character phone, a code, the agreement ticked; nothing is sent otherwise. */
    @Test
    public void phoneScreenChecksPhoneCodeAndAgreement() {
        LoginNewActivity a = openPhone();
        // The number has seven characters, short of the 11 that the phone check needs.
        type(a, R.id.et_login_new_phone_number, "1390000");
        a.findViewById(R.id.tv_login_new_phone_code_get).performClick();
        awaitToast("请检查手机号码是否填写正确");
        // The short number also stops the login button with the same message, so the phone check
        // runs before the code check.
        assertEquals("请检查手机号码是否填写正确", toastOf(a.findViewById(R.id.bt_login_new_phone_login)));

        type(a, R.id.et_login_new_phone_number, MEI);
        a.findViewById(R.id.bt_login_new_phone_login).performClick();
        awaitToast("请检查验证码是否填写正确");

        type(a, R.id.et_login_new_code, "123456");
        a.findViewById(R.id.v_login_new_phone_chose).performClick();   // untick
        a.findViewById(R.id.bt_login_new_phone_login).performClick();
        awaitToast("请同意合同协议");
        // Lets pending work finish, so the null below shows that none of the failed taps requested
        // a code for MEI.
        settle();
        assertNull(server.lastSmsCode(MEI));
        assertFalse(a.isFinishing());
    }

    /** The code button counts down 60 s and refuses a second request until the end. */
    @Test
    public void codeButtonCountsDownAndRefusesRepeats() {
        LoginNewActivity a = openPhone();
        type(a, R.id.et_login_new_phone_number, MEI);
        a.findViewById(R.id.tv_login_new_phone_code_get).performClick();
        awaitToast("已发送验证码");
        // The countdown shows 60 as soon as the request is accepted.
        assertEquals("60秒", text(a, R.id.tv_login_new_phone_code_get));
        // Advancing the looper clock by 10 seconds moves the label from 60 to 50, one second per
        // tick.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("50秒", text(a, R.id.tv_login_new_phone_code_get));
        // A tap during the countdown is refused with a toast and does not restart it.
        a.findViewById(R.id.tv_login_new_phone_code_get).performClick();
        awaitToast("请勿重复获取验证码");
        // 10 + 51 = 61 seconds in total, one past the 60-second countdown, so the label is back to
        // its idle text.
        ShadowLooper.idleMainLooper(51, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(a, R.id.tv_login_new_phone_code_get));
        // After the countdown ends, a new request is accepted again.
        assertEquals("已发送验证码", toastOf(a.findViewById(R.id.tv_login_new_phone_code_get)));
    }
}
