package com.obnonix.app.View.My;

import com.obnonix.app.Model.Data.NewUserData;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;

/**
 * Test set-up for the screens of the My tab: the stand-in server, started in-process and named by
 * obnonix.server, with a seeded user signed in on the new API (NewUserData holds the token, as
 * after the SMS login).
 */
public final class StandInSession {
    /** The seeded stationmaster (invite code wang01): two fans, both with pending ambassador applications. */
    public static final String STATIONMASTER = "13900000001";

    private StandInSession() {
    }

    public static StandInServer start(String phone) throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("obnonix.server", server.baseUrl());
        signIn(server, phone);
        return server;
    }

    /** Signs phone in with the SMS code the server logged. */
    public static void signIn(StandInServer server, String phone) throws Exception {
        call(server, "verifyCode?evn=2&account=" + phone);
        JSONObject login = call(server, "app/smsLogin?account=" + phone + "&smsCode=" + server.lastSmsCode(phone));
        NewUserData.INSTANCE.setToken(login.getJSONObject("data").getString("token"));
        NewUserData.INSTANCE.setLoginState(true);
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

    /** Idles the main looper until done holds (the server's reply has been shown), at most 4 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call()) return;
            Thread.sleep(20);
        }
        assertTrue("no reply in time", done.call());
    }
}
