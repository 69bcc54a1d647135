/*
 * Robolectric test of the member management screen, which shows the page from its url extra in a
 * bridge web view. WANG is signed in on the new API, and the token is placed in NewUserData. The
 * test checks the loaded address and the bar heights returned to the page. It also checks that a
 * paymentByPid call starts WeChat payment and that the return control closes the screen.
 */
package com.obnonix.app.View.My.VipManage;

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

/** Member management on its H5 page (VipManageActivity, VipManageFragment). */
@RunWith(RobolectricTestRunner.class)
public class VipManageActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The page of the grid item, the bar heights the page asks for, payment by product id, back. */
    @Test
    public void loadsThePageAnswersItsBridgeAndPays() {
        // signIn returns the new-API token, which goes into NewUserData before the screen is
        // built.
        NewUserData.INSTANCE.setToken(signIn(server, WANG));
        Intent intent = new Intent(app(), VipManageActivity.class).putExtra("url", "https://nht.service.example/vip");
        VipManageActivity manage = Robolectric.buildActivity(VipManageActivity.class, intent).setup().get();
        BridgeWebView web = manage.findViewById(R.id.wv_vip_manage);
        assertEquals("https://nht.service.example/vip", shadowOf(web).getLastLoadedUrl());
        // The reply must contain the height as a quoted string equal to the value the activity
        // itself reports; the same holds for the action bar below.
        assertTrue(bridge(web, "getStatusBarHeight", "").contains("\"" + manage.getStatusBarHeight() + "\""));
        assertTrue(bridge(web, "getActionBarHeight", "").contains("\"" + manage.getActionBarHeight() + "\""));

        // Product id 7 goes to the payment handler as the call's payload.
        bridge(web, "paymentByPid", "7");
        // Payment starts only after a server round trip, so the test waits for a started activity
        // and then requires WXPayEntryActivity.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        nextStarted(WXPayEntryActivity.class);

        manage.findViewById(R.id.v_vip_manage_return).performClick();
        assertTrue(manage.isFinishing());
    }
}
