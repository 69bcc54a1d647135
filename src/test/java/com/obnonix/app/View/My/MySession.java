package com.obnonix.app.View.My;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.Net.NewCommonNet;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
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
public final class MySession {
    /** The seeded stationmaster (VIP, invite code wang01, two fans). */
    public static final String WANG = "13900000001";
    /** A seeded plain user, not VIP, invited by WANG. */
    public static final String MEI = "13900000003";

    private MySession() {
    }

    /**
     * Starts the server. The app's statics outlive a test (the user in NewUserData, EventBus with
     * the screens of earlier tests registered): both start afresh.
     */
    public static StandInServer start() {
        StandInServer server = StandInServer.start(0);
        System.setProperty("obnonix.server", server.baseUrl());
        NewUserData.INSTANCE.setLoginState(false);
        NewUserData.INSTANCE.setToken("");
        NewUserData.INSTANCE.setPhone("");
        NewUserData.INSTANCE.setPy("");
        NewUserData.INSTANCE.setIsVip(0);
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return server;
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

    /** Lets pending replies arrive for a while, for checks that something did not happen. */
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

    /**
     * New-API sign-in with the SMS code the server logged; stores the session the way the SMS
     * login screen does (SharedPreferences NewUserData), for MainActivity to pick up.
     */
    public static String signIn(StandInServer server, String phone) {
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
                    .putBoolean("islogin", true).putInt("wxBindState", 1).putString("token", token)
                    .putBoolean("firstlogin", false).commit();
            return token;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Legacy sign-in through CommonNet.login (SMS code), which stores the UserModel. */
    public static void signInLegacy(StandInServer server, String phone) {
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

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the next activity the app started, asserting it is of the given class. */
    public static <T extends Activity> T launchNext(Class<T> cls) {
        Intent next = nextStarted();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent().getClassName(), cls.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Taps the row at position. */
    public static void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** The laid-out row at position of a list that may sit in a screen that was never drawn. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /**
     * What a page does through its bridge script: calls the native handler, idles, and returns the
     * last script the page was sent (the handler's reply, or a call into the page).
     */
    public static String bridge(BridgeWebView web, String handler, String data) {
        ((BridgeWebView.Bridge) shadowOf(web).getJavascriptInterface(BridgeWebView.INTERFACE_NAME)).send(handler, data, "cb_test");
        ShadowLooper.idleMainLooper();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** Grants what the app asks for before saving or sharing a picture. */
    public static void grantStorage() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The first visible view under root whose text is the given text, or null. */
    public static TextView findText(View root, String text) {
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
