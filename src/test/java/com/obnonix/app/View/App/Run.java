package com.obnonix.app.View.App;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.Model.Data.NewUserData;

import cn.bratafen.stint.CurrencyTool.Utils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a test runs it: the stand-in server, the activities the app starts (delivered like
 * the system does), its bound services, and the clock moving on while a test waits for a reply.
 */
final class Run {
    final StandInServer server = StandInServer.start(0);
    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<Intent> started = new ArrayList<>();

    Run() {
        System.setProperty("obnonix.server", server.baseUrl());
        // bindService creates and binds the app's own services from the manifest.
        System.setProperty("robolectric.bindRealServices", "true");
        NewUserData.INSTANCE.clearData();
        try {
            // A new process has shown no advert yet: the throttle keeps its last time per process.
            Field last = Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(Utils.INSTANCE, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        idle(0);
        return c.get();
    }

    <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app, cls));
    }

    /** Waits for the app to start an activity of this class and returns its intent (others are passed over). */
    Intent waitForStart(Class<? extends Activity> cls) {
        waitUntil(() -> find(cls) != null);
        Intent intent = find(cls);
        started.remove(intent);
        return intent;
    }

    /** Waits for the app to start an activity of this class and opens it as the system would. */
    <T extends Activity> T deliver(Class<T> cls) {
        return open(cls, waitForStart(cls));
    }

    private Intent find(Class<? extends Activity> cls) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) started.add(next);
        for (Intent i : started) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    void waitUntil(Callable<Boolean> condition) {
        AppSession.await(condition);
    }

    void idle(long millis) {
        AppSession.idle(millis);
    }

    /** The texts of the dialogs shown now. */
    static String dialogText() {
        StringBuilder sb = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) sb.append(text(d.getWindow().getDecorView()));
        }
        return sb.toString();
    }

    /** The shown dialog whose texts hold this text (another may have opened after it). */
    static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text(d.getWindow().getDecorView()).contains(text)) return d;
        }
        throw new AssertionError("no dialog shows " + text);
    }

    static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** A call to the stand-in server from somewhere else than this app (another device, the test's set-up). */
    JSONObject post(String hostAndPath, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + hostAndPath).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", token);
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) body.write(b, 0, n);
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /**
     * Signs a user in with an SMS code on the new API and keeps the session in SharedPreferences
     * "NewUserData" as the login screen does. Returns the reply's data.
     */
    JSONObject signIn(String phone) throws Exception {
        post("api2.service.example/verifyCode", null, "{\"account\":\"" + phone + "\",\"evn\":2}");
        JSONObject reply = post("api2.service.example/app/smsLogin", null,
                "{\"account\":\"" + phone + "\",\"smsCode\":\"" + server.lastSmsCode(phone) + "\"}");
        app.getSharedPreferences("NewUserData", 0).edit()
                .putBoolean("islogin", true)
                .putString("token", reply.getJSONObject("data").getString("token"))
                .putInt("wxBindState", reply.getInt("code") == 6 ? 0 : 1)
                .putBoolean("firstlogin", false)
                .commit();
        return reply.getJSONObject("data");
    }

    /**
     * Closes what the test opened as the system would: the services (their unbinding runs on the
     * main looper), then the activities. Replies still on their way are dropped with the looper.
     */
    void close() {
        for (ServiceConnection sc : new ArrayList<>(shadowOf(app).getBoundServiceConnections())) {
            app.unbindService(sc);
        }
        idle(0);
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        server.stop();
        System.clearProperty("robolectric.bindRealServices");
    }
}
