/*
 * Tests the password-reset screen. One test sends an SMS code, sets a new password and proves it
 * through the old login API. The other follows the code button through its sending, failure and
 * countdown states, idling the main looper by fixed amounts so the label is read at known points.
 */
package com.obnonix.app.View.My.Login;

import com.obnonix.app.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static com.obnonix.app.AppSession.MEI;
import static com.obnonix.app.AppSession.await;
import static com.obnonix.app.AppSession.awaitToast;
import static com.obnonix.app.AppSession.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    /**
     * This is a field initializer, and JUnit makes a new instance for each test, so each test
     * starts its own server, which stop shuts down.
     */
    private final StandInServer server = com.obnonix.app.AppSession.start();

    @After
    public void stop() {
        server.stop();
    }

    /** SMS code to the phone, new password set; the old API then takes it. */
    @Test
    public void resetsThePasswordWithTheSmsCode() {
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        a.et_phone.setText(MEI);
        a.tv_get_code.performClick();
        // smsCode reads the code the server issued for this phone, so no real message is needed.
        a.et_code.setText(smsCode(server, MEI));
        a.et_pwd.setText("secret9");
        a.tv_enter.performClick();
        await(a::isFinishing);
        awaitToast("密码重设成功");

        // The reset is proven by signing in with the new password through
        // AppSession.loginWithPassword.
        assertEquals("登录成功", AppSession.loginWithPassword(MEI, "secret9"));
    }

    /** The code button: "发送中..." while asking, a 60 s countdown once sent that stops with the screen, back to its label on failure. */
    @Test
    public void codeButtonCountsDownAfterSendingAndComesBackOnFailure() {
        ActivityController<ForgetPwdActivity> screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        ForgetPwdActivity a = screen.get();
        a.tv_get_code.performClick();
        // An empty phone number is refused with a toast before any request is sent.
        awaitToast("手机号不能为空");

        a.et_phone.setText("13911112222");   // no account: the server refuses
        a.tv_get_code.performClick();
        // The label and the disabled state are read right after the tap, before the server's
        // refusal arrives.
        assertEquals("发送中...", a.tv_get_code.getText().toString());
        assertFalse(a.tv_get_code.isEnabled());
        awaitToast("该手机号未注册");
        assertEquals("获取验证码", a.tv_get_code.getText().toString());
        assertTrue(a.tv_get_code.isEnabled());

        a.et_phone.setText(MEI);
        a.tv_get_code.performClick();
        await(() -> "60s后重新获取".equals(a.tv_get_code.getText().toString()));
        assertFalse(a.tv_get_code.isEnabled());
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        // After 3.5 s, three whole seconds have been counted, so 60 - 3 = 57.
        assertEquals("57s后重新获取", a.tv_get_code.getText().toString());
        ShadowLooper.idleMainLooper(58, TimeUnit.SECONDS);
        // 58 s more brings the total past 60 s, so the countdown has ended and the button is
        // enabled again.
        assertEquals("重新获取", a.tv_get_code.getText().toString());
        assertTrue(a.tv_get_code.isEnabled());

        // a second code counts down afresh; once the screen is gone the countdown stands still
        a.tv_get_code.performClick();
        await(() -> "60s后重新获取".equals(a.tv_get_code.getText().toString()));
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Destroying the screen stops the countdown, so 5 s of idling leave the label at 60s.
        assertEquals("60s后重新获取", a.tv_get_code.getText().toString());
    }
}
