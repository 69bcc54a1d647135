package com.obnonix.app.View.Index;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.Net.NewCommonNet;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the home, book detail, playback and comment screens: the stand-in server, sign-in
 * through the app's own clients, waiting for replies on the main looper, the next started screen,
 * and views found by their text.
 */
final class HomeSession {
    /** Seeded users of the stand-in server: a VIP and a plain user. */
    static final String LI = "13900000002";
    static final String MEI = "13900000003";

    private HomeSession() {
    }

    static StandInServer start() {
        StandInServer server = StandInServer.start(0);
        System.setProperty("obnonix.server", server.baseUrl());
        NewUserData.INSTANCE.setToken("");
        NewUserData.INSTANCE.setLoginState(false);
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

    /** Lets pending replies arrive, for checks that something did not happen. */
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

    /** New-API sign-in by SMS code; the session is held in NewUserData as the login screen leaves it. */
    static void signIn(final StandInServer server, final String phone) {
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
            JSONObject data = new JSONObject(body[0]).getJSONObject("data");
            NewUserData.INSTANCE.setToken(data.getString("token"));
            NewUserData.INSTANCE.setUserId(data.getString("id"));
            NewUserData.INSTANCE.setLoginState(true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Legacy sign-in through CommonNet.login, which stores the UserModel the old API reads. */
    static void signInLegacy(final StandInServer server, final String phone) {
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

    /** The next activity the app started (asserted to be of the given class). */
    static Intent nextStarted(Class<? extends Activity> cls) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the next activity the app started, asserting its class. */
    static <T extends Activity> T launchNext(Class<T> cls) {
        return Robolectric.buildActivity(cls, nextStarted(cls)).setup().get();
    }

    /** Drops the activities started so far. */
    static void clearStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
    }

    /** The first shown view under root whose text is the given text, or null. */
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

    /** The root view of a shown dialog of the app (BaseDialog tags it with its class name). */
    static View dialog(Activity activity, String name) {
        android.app.Fragment dialog = activity.getFragmentManager().findFragmentByTag(name);
        assertNotNull(name + " not shown", dialog);
        return dialog.getView();
    }

    /** The texts of a list's rows at the given view id, as bound by its adapter. */
    static java.util.List<String> texts(RecyclerView list, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView t = bind(list, i).itemView.findViewById(id);
            out.add(t == null ? null : t.getText().toString());
        }
        return out;
    }

    /** Builds and binds the holder of a list position, as the list does when the row comes into view. */
    static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
