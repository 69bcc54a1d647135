/*
 * Buys VIP on the H5 page as MEI, with a StandInServer started before each test and stopped after
 * it. The token from signIn is put in NewUserData, and the page's getToken call must get it back.
 * A WXpayment call leads to a WeChat pay intent, and building WXPayEntryActivity from that intent
 * delivers a result the page sees as getPayState.
 */
package com.obnonix.app.View.My.OpenVip;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obnonix.app.AppSession;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.R;
import com.obnonix.app.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.obnonix.app.AppSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying VIP on the H5 page (OpenVipActivity, OpenVipFragment) with WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The default page, the session handed to it, and WeChat Pay: the stand-in answers
     * unpaid (-2); the same answer made paid by the test reaches the page as 0.
     */
    @Test
    public void paysThroughWeChatAndTellsThePageTheResult() {
        String token = signIn(server, MEI);
        NewUserData.INSTANCE.setToken(token);
        OpenVipActivity open = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        BridgeWebView web = open.findViewById(R.id.wv_open_vip);
        // No url extra is passed, so this is the page the activity loads by default.
        assertEquals("https://nht.service.example/openVip", shadowOf(web).getLastLoadedUrl());
        assertTrue(bridge(web, "getToken", "").contains(token));

        bridge(web, "WXpayment", "");
        // The pay screen starts only after the server replies, so the test waits for a recorded
        // start.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent pay = nextStarted(WXPayEntryActivity.class);
        Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
        await(() -> shadowOf(web).getLastEvaluatedJavascript().contains("getPayState"));
        // The first result is unpaid and must arrive as -2.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"-2\""));

        // Reusing the same intent with errCode 0 makes a second pay entry report success, which
        // must reach the page as 0.
        pay.putExtra("standin.wx.errCode", 0);
        Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
        await(() -> shadowOf(web).getLastEvaluatedJavascript().contains("\"0\""));
    }
}
