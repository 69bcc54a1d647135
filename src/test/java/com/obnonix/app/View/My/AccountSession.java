package com.obnonix.app.View.My;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.Net.NewCommonNet;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the login, profile and settings screens: the stand-in server named by
 * obnonix.server, sign-in through the app's own clients (new API session in NewUserData and the
 * "NewUserData" preferences; legacy session in the ObjectBox UserModel), waiting for replies on the
 * main looper, started screens, toasts and texts.
 */
public final class AccountSession {
    /** Seeded stationmaster (invite code wang01), no WeChat bound. */
    public static final String WANG = "13900000001";
    /** Seeded plain user (invite code mei003), no WeChat bound. */
    public static final String MEI = "13900000003";

    private AccountSession() {
    }

    public static StandInServer start() {
        freshEventBus();
        StandInServer server = StandInServer.start(0);
        System.setProperty("obnonix.server", server.baseUrl());
        NewUserData.INSTANCE.clearData();
        return server;
    }

    /**
     * Screens of earlier tests stay registered on the (static) default EventBus, and WXEntryActivity
     * chooses its path by who is listening: each test starts with a new default bus.
     */
    private static void freshEventBus() {
        try {
            java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        return app().getSharedPreferences("NewUserData", Context.MODE_PRIVATE);
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    /** Lets pending replies arrive, for checks that something did not happen. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a toast with this text to have been shown. */
    public static void awaitToast(String text) {
        await(() -> ShadowToast.showedToast(text));
    }

    /** A click whose toast shows at once (no reply awaited): returns that toast's text. */
    public static String toastOf(View v) {
        int before = ShadowToast.shownToastCount();
        v.performClick();
        return ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : null;
    }

    /** The SMS code the server sent to the phone, once a request for it has arrived. */
    public static String smsCode(StandInServer server, String phone) {
        await(() -> server.lastSmsCode(phone) != null);
        return server.lastSmsCode(phone);
    }

    /** New-API sign-in by SMS code through the app's client; the session as the login screen leaves it. */
    public static void signIn(StandInServer server, String phone) {
        NewCommonNet.getVerifyCode(phone, 2, new NewCommonNet.OnGetVerifyCodeCallBack() {
            @Override
            public void onSuccess(int code, String message) {
            }

            @Override
            public void onFail(int code, String message) {
                fail(message);
            }
        });
        String code = smsCode(server, phone);
        final String[] body = {null};
        NewCommonNet.getSmsLogin(app(), phone, code, new NewCommonNet.OnGetSmsLoginCallBack() {
            @Override
            public void onSuccess(int code, String data) {
                body[0] = data;
            }

            @Override
            public void onFail(int code, String message) {
                fail(message);
            }
        });
        await(() -> body[0] != null);
        try {
            String token = new JSONObject(body[0]).getJSONObject("data").getString("token");
            NewUserData.INSTANCE.setToken(token);
            NewUserData.INSTANCE.setLoginState(true);
            NewUserData.INSTANCE.setPhone(phone);
            prefs().edit().putBoolean("islogin", true).putString("token", token).putInt("wxBindState", 0).commit();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Legacy sign-in through CommonNet.login, which stores the UserModel the old API reads. */
    public static void signInLegacy(StandInServer server, String phone) {
        CommonNet.verificationCode(phone, 2, new CommonNet.OnVerificationCodeCallBack() {
            @Override
            public void onSuccess(String message) {
            }

            @Override
            public void onFail(int code, String message) {
                fail(message);
            }
        });
        String code = smsCode(server, phone);
        final boolean[] in = {false};
        CommonNet.login(phone, null, code, 0, new CommonNet.OnLoginCallBack() {
            @Override
            public void onSuccess(boolean vip, String message) {
                in[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                fail(message);
            }
        });
        await(() -> in[0]);
    }

    /** The next activity the app started (asserted to be of the given class). */
    public static Intent nextStarted(Class<? extends Activity> cls) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the next activity the app started, asserting its class. */
    public static <T extends Activity> T launchNext(Class<T> cls) {
        return Robolectric.buildActivity(cls, nextStarted(cls)).setup().get();
    }

    /** The text a TextView shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
