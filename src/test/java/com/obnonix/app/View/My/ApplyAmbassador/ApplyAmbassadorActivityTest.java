/*
 * Checks the ambassador-apply web screen: it loads the apply page, answers a getToken bridge call
 * with the signed-in user's token, and turns a WXpayment call into a started WXPayEntryActivity
 * whose outcome is sent back to the page as JavaScript. Each test gets a fresh server session from
 * setUp, which tearDown stops.
 */
package com.obnonix.app.View.My.ApplyAmbassador;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obnonix.app.Info.AppInfo;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.R;
import com.obnonix.app.AppSession;
import com.obnonix.app.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyAmbassadorActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSession.start("13900000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The apply page gets the signed-in user's token from the bridge, and a WeChat payment it asks for ends unpaid. */
    @Test
    public void applyPageSignsInAndPays() throws Exception {
        ApplyAmbassadorActivity activity = Robolectric.buildActivity(ApplyAmbassadorActivity.class).setup().get();
        final BridgeWebView web = activity.findViewById(R.id.wv_apply_ambassador);
        assertEquals(AppInfo.NewWebServiceURL + "apply", shadowOf(web).getLastLoadedUrl());

        // Sends the handler call as the page would, with a callback id; idling the main looper
        // runs the handler so its reply is evaluated as JavaScript on the web view.
        web.new Bridge().send("getToken", "", "cb_token");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains(NewUserData.INSTANCE.getToken()));

        web.new Bridge().send("WXpayment", "", "");
        final Intent[] pay = new Intent[1];
        // The payment activity starts asynchronously, so poll for the next started intent; the
        // one-element array lets the lambda hand the intent out.
        AppSession.await(() -> (pay[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), pay[0].getComponent().getClassName());
        // Running the pay entry activity on that intent, with no payment result of its own, must
        // make the web view call getPayState with -2.
        Robolectric.buildActivity(WXPayEntryActivity.class, pay[0]).setup();
        ShadowLooper.idleMainLooper();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("getPayState") && js.contains("-2"));
    }
}
