/*
 * Opens the address page as MEI and plays the page's side of the JsBridge. The test takes the
 * bridge object registered on the web view and calls send with a handler name, data and callback
 * id, as the page's JavaScript would. Each answer is read back from the last JavaScript the shadow
 * web view evaluated.
 */
package com.obnonix.app.View.My.NewUserInfo;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obnonix.app.AppSession;
import com.obnonix.app.Info.AppInfo;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.R;
import com.obnonix.app.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import standin.server.StandInServer;

import static com.obnonix.app.AppSession.MEI;
import static com.obnonix.app.AppSession.await;
import static com.obnonix.app.AppSession.launchNext;
import static com.obnonix.app.AppSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address page (H5) and what its bridge asks of the app. */
@RunWith(RobolectricTestRunner.class)
public class NewAddressManageTest {
    /**
     * JUnit makes a new instance for each test, so this initializer starts a fresh server every
     * time; the After method stops it.
     */
    private final StandInServer server = com.obnonix.app.AppSession.start();

    @After
    public void stop() {
        server.stop();
    }

    /** The page gets the session, pays an activity by WeChat and hears the result, and closes itself. */
    @Test
    public void addressPageTalksToTheApp() {
        signIn(server, MEI);
        NewAddressManageActivity a = Robolectric.buildActivity(NewAddressManageActivity.class).setup().get();
        BridgeWebView web = a.findViewById(R.id.wv_address_manage);
        ShadowWebView page = shadowOf(web);
        assertEquals(AppInfo.NewWebServiceURL + "addresslist", page.getLastLoadedUrl());
        // The bridge is registered under INTERFACE_NAME, so the shadow returns the same object the
        // page would call.
        BridgeWebView.Bridge bridge = (BridgeWebView.Bridge) page.getJavascriptInterface(BridgeWebView.INTERFACE_NAME);

        // The callback id cb_1 asks for a reply. Idling the looper lets that reply be evaluated as
        // JavaScript carrying the stored token.
        bridge.send("getToken", "", "cb_1");
        ShadowLooper.idleMainLooper();
        assertTrue(page.getLastEvaluatedJavascript().contains(NewUserData.INSTANCE.getToken()));

        bridge.send("paymentByPid", "1", "");
        // The pay intent starts only after the server call, so the test waits until an activity
        // start is recorded.
        await(() -> shadowOf(com.obnonix.app.AppSession.app()).peekNextStartedActivity() != null);
        launchNext(WXPayEntryActivity.class);   // the stand-in WeChat answers unpaid (cancelled)
        ShadowLooper.idleMainLooper();
        String js = page.getLastEvaluatedJavascript();
        // The result must reach the page as a getPayState handler call with data -2.
        assertTrue(js, js.contains("\"handlerName\":\"getPayState\"") && js.contains("\"data\":\"-2\""));

        bridge.send("back", "", "");
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }
}
