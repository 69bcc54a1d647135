package com.obnonix.app;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.Net.NewCommonNet;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the tests run it: the stand-in server named by obnonix.server, sign-in through the
 * app's own clients, waiting while the server answers and the clock moves on (services the app
 * starts are created as the system would), started screens, toasts, and views found by their text.
 */
public final class AppSession {
    /** Seeded users of the stand-in server, all plain and unpaid: WANG (invite code wang01), and LI and MEI, whom WANG invited. */
    public static final String WANG = "13900000001";
    public static final String LI = "13900000002";
    public static final String MEI = "13900000003";

    private static final Map<String, Service> running = new HashMap<>();

    private AppSession() {
    }

    /**
     * Starts the server. The app's statics outlive a test (the user in NewUserData, EventBus with
     * the screens of earlier tests registered): both start afresh.
     */
    public static StandInServer start() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        running.clear();
        // The device's storage, 64 GB with half of it free: the host reports none by default.
        ShadowStatFs.registerStats("/", 16 * 1024 * 1024, 8 * 1024 * 1024, 8 * 1024 * 1024);
        StandInServer server = StandInServer.start(0);
        System.setProperty("obnonix.server", server.baseUrl());
        NewUserData.INSTANCE.clearData();
        NewUserData.INSTANCE.setPhone("");
        NewUserData.INSTANCE.setPy("");
        NewUserData.INSTANCE.setIsVip(0);
        return server;
    }

    /** Starts the server with this user signed in. */
    public static StandInServer start(String phone) {
        StandInServer server = start();
        signIn(server, phone);
        return server;
    }

    /** Lets time pass, on the main looper's clock as for the server, until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                idle(20);
                if (condition.call()) return;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    /** Waits until every call of the app's has been answered and its reply handled on the main looper. */
    public static void settle() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        await(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs what is due on the main looper, and creates the services that the app started as the system would. */
    public static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        deliverStartedServices();
    }

    /** Each service of the manifest that the app started: created once, then given each start command. */
    private static void deliverStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            ResolveInfo declared = app().getPackageManager().resolveService(intent, 0);
            if (declared == null) continue;
            String name = declared.serviceInfo.name;
            try {
                Service service = running.get(name);
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
                    running.put(name, service);
                }
                service.onStartCommand(intent, 0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        return app().getSharedPreferences("NewUserData", Context.MODE_PRIVATE);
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

    /**
     * New-API sign-in by SMS code through the app's client. The session is kept as the login
     * screen leaves it: in NewUserData, and in the "NewUserData" preferences that MainActivity reads.
     * Returns the token.
     */
    public static String signIn(StandInServer server, String phone) {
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
            JSONObject reply = new JSONObject(body[0]);
            JSONObject data = reply.getJSONObject("data");
            String token = data.getString("token");
            NewUserData.INSTANCE.setToken(token);
            NewUserData.INSTANCE.setUserId(data.getString("id"));
            NewUserData.INSTANCE.setLoginState(true);
            NewUserData.INSTANCE.setPhone(phone);
            prefs().edit().putBoolean("islogin", true).putString("token", token)
                    .putInt("wxBindState", reply.getInt("code") == 6 ? 0 : 1).putBoolean("firstlogin", false).commit();
            return token;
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

    /** Logs in on the old API with a password through CommonNet.login; returns the reply's message ("fail ..." when refused). */
    public static String loginWithPassword(String phone, String password) {
        final String[] message = {null};
        CommonNet.login(phone, password, "", 1, new CommonNet.OnLoginCallBack() {
            @Override
            public void onSuccess(boolean vip, String msg) {
                message[0] = msg;
            }

            @Override
            public void onFail(int code, String msg) {
                message[0] = "fail " + msg;
            }
        });
        await(() -> message[0] != null);
        return message[0];
    }

    /** A new-API call (POST) as the signed-in user, for setting the server's state up. */
    public static JSONObject call(StandInServer server, String pathAndQuery) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "/api2.service.example/" + pathAndQuery)
                .header("Authorization", NewUserData.INSTANCE.getToken())
                .post(okhttp3.RequestBody.create(null, new byte[0])).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(r.body().string());
        }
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

    /** Drops the activities started so far. */
    public static void clearStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
    }

    /** The text a TextView shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first shown view under root whose text is the given text, or null. */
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

    /** The root view of a shown dialog of the app (BaseDialog tags it with its class name). */
    public static View dialog(Activity activity, String name) {
        android.app.Fragment dialog = activity.getFragmentManager().findFragmentByTag(name);
        assertNotNull(name + " not shown", dialog);
        return dialog.getView();
    }

    /** The texts of a list's rows at the given view id, as bound by its adapter. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView t = bind(list, i).itemView.findViewById(id);
            out.add(t == null ? null : t.getText().toString());
        }
        return out;
    }

    /** Builds and binds the holder of a list position, as the list does when the row comes into view. */
    public static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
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
}
