package com.obnonix.app.View.My;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.Net.NewCommonNet;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the My area: the stand-in server, sign-in through the app's own clients (the new
 * API as LoginNewPhoneFragment stores it, the legacy API through CommonNet.login), waiting for the
 * server's replies on the main looper, and finding views by text.
 */
final class MySession {
    /** The seeded stationmaster (VIP, invite code wang01, two fans). */
    static final String WANG = "13900000001";
    /** A seeded plain user, not VIP, invited by WANG. */
    static final String MEI = "13900000003";

    private MySession() {
    }

    static StandInServer start() {
        StandInServer server = StandInServer.start(0);
        System.setProperty("obnonix.server", server.baseUrl());
        return server;
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    static void await(Callable<Boolean> condition) {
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

    /** Lets pending replies arrive for a while, for checks that something did not happen. */
    static void settle() {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * New-API sign-in with the SMS code the server logged; stores the session the way the SMS
     * login screen does (SharedPreferences NewUserData), for MainActivity to pick up.
     */
    static String signIn(StandInServer server, String phone) {
        final boolean[] sent = {false};
        NewCommonNet.getVerifyCode(phone, 2, new NewCommonNet.OnGetVerifyCodeCallBack() {
            @Override
            public void onSuccess(int code, String message) {
                sent[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                fail(message);
            }
        });
        await(() -> sent[0]);
        final String[] body = {null};
        NewCommonNet.getSmsLogin(app(), phone, server.lastSmsCode(phone), new NewCommonNet.OnGetSmsLoginCallBack() {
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
            app().getSharedPreferences("NewUserData", Context.MODE_PRIVATE).edit()
                    .putBoolean("islogin", true).putInt("wxBindState", 1).putString("token", token).commit();
            return token;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Legacy sign-in through CommonNet.login (SMS code), which stores the UserModel. */
    static void signInLegacy(StandInServer server, String phone) {
        final boolean[] sent = {false};
        CommonNet.verificationCode(phone, 2, new CommonNet.OnVerificationCodeCallBack() {
            @Override
            public void onSuccess(String message) {
                sent[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                fail(message);
            }
        });
        await(() -> sent[0]);
        final boolean[] in = {false};
        CommonNet.login(phone, null, server.lastSmsCode(phone), 0, new CommonNet.OnLoginCallBack() {
            @Override
            public void onSuccess(boolean hasCourse, String message) {
                in[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                fail(message);
            }
        });
        await(() -> in[0]);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next activity the app started, or null. */
    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the next activity the app started, asserting it is of the given class. */
    static <T extends Activity> T launchNext(Class<T> cls) {
        Intent next = nextStarted();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent().getClassName(), cls.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The first visible view under root whose text is the given text, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
