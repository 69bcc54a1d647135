/*
 * Tests the fans web screen and its change-record view. Each test starts its own server session,
 * so there is no setUp, while tearDown stops it. bridge sends a handler call with a callback id
 * and returns the JavaScript evaluated in reply. page finds the change-record fragment, takes its
 * i-th child page, waits for the expected row count and lays the list out so rows can be read by
 * position. The first test follows the bridge into the change record. The second prepares a paying
 * fan and a cancelled account, then opens the record from a notice extra.
 */
package com.obnonix.app.View.My.Fans;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obnonix.app.Info.AppInfo;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.R;
import com.obnonix.app.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.server.Seeds;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FansActivityTest {
    /**
     * Assigned by each test rather than setUp, since the two tests start with different accounts.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static String bridge(BridgeWebView web, String handler) {
        // The callback id makes the handler reply by evaluating JavaScript, which idling the main
        // looper then runs.
        web.new Bridge().send(handler, "", "cb_test");
        ShadowLooper.idleMainLooper();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    private static ChangeRecordFragment changeRecord(FansActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChangeRecordFragment) return (ChangeRecordFragment) f;
        }
        throw new AssertionError("no change record");
    }

    /** The list of the change record's page i, once the server's rows are in. */
    private static RecyclerView page(FansActivity activity, int i, int rows) throws Exception {
        // Child fragments are taken in the change record's tab order, so index 0 is the first
        // tab's page.
        Fragment page = changeRecord(activity).getChildFragmentManager().getFragments().get(i);
        final RecyclerView list = page.getView().findViewById(R.id.mRecyclerView);
        AppSession.await(() -> list.getAdapter().getItemCount() == rows);
        // Measuring and laying out at 1080 by 1800 attaches the rows, so findViewByPosition does
        // not return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1800);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    /** The fans page gets the bars' heights and the token over the bridge, and opens the change record. */
    @Test
    public void fansPageTalksToTheAppAndOpensTheChangeRecord() throws Exception {
        server = AppSession.start(AppSession.WANG);
        FansActivity activity = Robolectric.buildActivity(FansActivity.class).setup().get();
        BridgeWebView web = activity.findViewById(R.id.wv_fans);
        assertEquals(AppInfo.NewWebServiceURL + "fans", shadowOf(web).getLastLoadedUrl());
        // The reply carries the activity's action bar height as a quoted string.
        assertTrue(bridge(web, "getActionBarHeight").contains("\"" + activity.getActionBarHeight() + "\""));
        assertTrue(bridge(web, "getToken").contains(NewUserData.INSTANCE.getToken()));

        // goChangeRecord shows the change record over the fans page, which ends hidden.
        bridge(web, "goChangeRecord");
        RecyclerView added = page(activity, 0, 2);
        assertEquals("阿美", text(added, 0, R.id.tv_change_name));
        assertEquals("邀请人【老王】", text(added, 0, R.id.tv_below_name));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).isHidden());
    }

    /** From a notice, the change record opens on new fans; a fan who left is among the lost fans. */
    @Test
    public void changeRecordListsNewAndLostFans() throws Exception {
        server = AppSession.start("13900000003");
        Seeds.paid(server, AppSession.LI, 1, "普通用户");
        // The verification code requested here is read back from the server and passed to the
        // cancel call. This removes the signed-in account before the test signs in as WANG.
        AppSession.call(server, "verifyCode?evn=2&account=13900000003");
        AppSession.call(server, "app/user/cancel?reason=test&code=" + server.lastSmsCode("13900000003"));
        AppSession.signIn(server, AppSession.WANG);

        // The fansChange extra "1" makes the screen open straight on the change record, at its
        // first tab.
        FansActivity activity = Robolectric.buildActivity(FansActivity.class, new Intent().putExtra("fansChange", "1")).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout_change);
        assertEquals("新增粉丝", tabs.getTitleView(0).getText().toString());
        RecyclerView added = page(activity, 0, 2);
        // Of the two new fans, row 1 is graded VIP and row 0 is not, in the order the server
        // returns them.
        assertEquals("VIP", text(added, 1, R.id.tv_change_grade));
        assertEquals("非VIP", text(added, 0, R.id.tv_change_grade));

        // Clicking the second tab title shows the lost-fans page, whose single row is the
        // cancelled account.
        tabs.getTitleView(1).performClick();
        RecyclerView lost = page(activity, 1, 1);
        assertEquals("阿美", text(lost, 0, R.id.tv_change_name));
        assertEquals("所属【老王】", text(lost, 0, R.id.tv_below_name));
        assertTrue(text(lost, 0, R.id.tv_time).startsWith("变迁时间："));
    }
}
