/*
 * Drives the profit and withdraw H5 screens under Robolectric against a StandInServer that is
 * started and signed in as WANG before each test and stopped after it. The token from that sign-in
 * is put in NewUserData before any activity is built. Tests then call bridge handlers by name
 * through AppSession.bridge and check the shadow web view's loaded URL and last evaluated
 * JavaScript.
 */
package com.obnonix.app.View.My.MyProfit;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profit and withdraw on their H5 pages (MyProfitActivity, WithdrawActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyProfitActivityTest {
    private StandInServer server;
    private String token;

    @Before
    public void setUp() {
        server = start();
        // signIn returns the session token, and the profit test later checks that the getToken
        // reply contains exactly this string.
        token = signIn(server, WANG);
        NewUserData.INSTANCE.setToken(token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The profit page gets the session only on the service's own origin, and hears the pay result. */
    @Test
    public void profitPageGetsTheSessionAndThePayResult() {
        // The url extra chooses the page the activity loads, as the assert below confirms.
        Intent intent = new Intent(app(), MyProfitActivity.class).putExtra("url", "https://nht.service.example/myProfit");
        MyProfitActivity profit = Robolectric.buildActivity(MyProfitActivity.class, intent).setup().get();
        BridgeWebView web = profit.findViewById(R.id.wv_profit);
        assertEquals("https://nht.service.example/myProfit", shadowOf(web).getLastLoadedUrl());
        // Pushing a history entry changes the URL the shadow web view reports as current. The two
        // getToken calls therefore run once on the service's origin and once on another host.
        shadowOf(web).pushEntryToHistory("https://nht.service.example/myProfit");
        assertTrue(bridge(web, "getToken", "").contains(token));
        shadowOf(web).pushEntryToHistory("http://elsewhere.example/page");
        assertFalse(bridge(web, "getToken", "").contains(token));

        bridge(web, "WXpayment", "");
        // peekNextStartedActivity does not consume the intent, so nextStarted can still take the
        // WeChat pay intent on the next line.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // Building the pay entry activity from that intent makes it report a pay result, which
        // must reach the page as a getPayState call.
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class)).setup();
        await(() -> shadowOf(web).getLastEvaluatedJavascript().contains("getPayState"));
    }

    /** The default withdraw page; the page's "back" closes it. */
    @Test
    public void withdrawPageClosesOnBack() {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        BridgeWebView web = withdraw.findViewById(R.id.wv_withdraw);
        // No url extra is given, so this is the address the activity loads by default.
        assertEquals("https://nht.service.example/myProfit/cash?close=1", shadowOf(web).getLastLoadedUrl());
        bridge(web, "back", "");
        assertTrue(withdraw.isFinishing());
    }
}
