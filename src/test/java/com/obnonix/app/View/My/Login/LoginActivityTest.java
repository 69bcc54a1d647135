package com.obnonix.app.View.My.Login;

import android.text.InputType;
import android.view.View;

import com.obnonix.app.AppSession;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.obnonix.app.AppSession.MEI;
import static com.obnonix.app.AppSession.await;
import static com.obnonix.app.AppSession.awaitToast;
import static com.obnonix.app.AppSession.launchNext;
import static com.obnonix.app.AppSession.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The old login (code or password, WeChat) and registration (phone or WeChat). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final StandInServer server = com.obnonix.app.AppSession.start();

    @After
    public void stop() {
        server.stop();
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** A wrong password is refused; the SMS code signs in and stores the old API's user. */
    @Test
    public void signsInWithCodeAfterAWrongPassword() {
        LoginActivity a = open();
        a.tv_change_login_type.performClick();   // password mode
        a.et_phone.setText(MEI);
        a.et_code.setText("wrongpw");
        a.tv_login.performClick();
        awaitToast("手机号或密码错误");
        assertFalse(UserModelDao.hasLogin());

        a.tv_change_login_type.performClick();   // code mode
        a.tv_get_code.performClick();
        a.et_code.setText(smsCode(server, MEI));
        a.tv_login.performClick();
        awaitToast("登录成功");
        assertTrue(UserModelDao.hasLogin());
        assertEquals(MEI, UserModelDao.getUserModel().getPhone());
    }

    /** The one field is a code or a password: hint, input type, buttons and empty-field messages follow the mode. */
    @Test
    public void theModeDecidesTheFieldAndItsChecks() {
        LoginActivity a = open();
        a.tv_login.performClick();
        awaitToast("手机号不能为空");
        a.et_phone.setText(MEI);
        a.tv_login.performClick();
        awaitToast("验证码不能为空");
        assertEquals(View.VISIBLE, a.tv_get_code.getVisibility());
        assertEquals(View.INVISIBLE, a.tv_forget_pwd.getVisibility());

        a.et_code.setText("123");
        a.tv_change_login_type.performClick();
        assertEquals("", a.et_code.getText().toString());
        assertEquals("密码", a.et_code.getHint().toString());
        assertEquals(View.INVISIBLE, a.tv_get_code.getVisibility());
        assertEquals(View.VISIBLE, a.tv_forget_pwd.getVisibility());
        a.tv_login.performClick();
        awaitToast("密码不能为空");
        a.iv_isShowPwd.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, a.et_code.getInputType());
        a.tv_forget_pwd.performClick();
        com.obnonix.app.AppSession.nextStarted(ForgetPwdActivity.class);
    }

    /** A new phone registers with code and password, then the login screen opens again. */
    @Test
    public void registersANewPhone() {
        LoginActivity login = open();
        login.tv_register.performClick();
        assertTrue(login.isFinishing());
        RegisterActivity a = launchNext(RegisterActivity.class);
        a.et_phone.setText("13955556666");
        a.tv_get_code.performClick();
        a.et_code.setText(smsCode(server, "13955556666"));
        a.tv_register.performClick();
        awaitToast("密码不能为空");
        a.et_pwd.setText("mypass1");
        a.tv_register.performClick();
        await(a::isFinishing);
        awaitToast("注册成功，请登录");
        launchNext(LoginActivity.class);
    }

    /** Sign-in by WeChat: an unknown WeChat is sent to registration with its openid, which signs in. */
    @Test
    public void unknownWechatRegistersWithItsOpenid() {
        LoginActivity login = open();
        login.iv_wechat.performClick();
        launchNext(WXEntryActivity.class);
        await(login::isFinishing);
        RegisterActivity a = launchNext(RegisterActivity.class);
        a.et_phone.setText(MEI);
        a.tv_get_code.performClick();   // the old API sends register codes only to new numbers
        awaitToast("该手机号已注册");
        a.et_phone.setText("13955557777");
        a.tv_get_code.performClick();
        a.et_code.setText(smsCode(server, "13955557777"));
        a.et_pwd.setText("mypass1");
        a.tv_register.performClick();
        await(a::isFinishing);
        assertTrue(UserModelDao.hasLogin());
        assertEquals("13955557777", UserModelDao.getUserModel().getPhone());
    }
}
