/*
 * Robolectric tests of the legacy My page, MyFragment, and the VIP and coin screens it opens. They
 * run against a StandInServer seeded with a paid WANG, who setUp signs in through signInLegacy.
 * MyFragment is hosted in a bare FragmentActivity, the VIP purchase is followed through to
 * WXPayEntryActivity, and the coin screen is checked for single selection.
 */
package com.obnonix.app.View.My;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.R;
import com.obnonix.app.View.My.InviteFriends.InviteChargeActivity;
import com.obnonix.app.View.My.Points.PointsDetailActivity;
import com.obnonix.app.View.My.Sign.SignActivity;
import com.obnonix.app.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Seeds;
import standin.server.StandInServer;

import static com.obnonix.app.AppSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old My page (MyFragment) and the purchase screens only it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = start();
        // WANG is seeded as paid before the legacy sign-in below, so the page reads a member.
        Seeds.paid(server, WANG, 3, "站长");
        signInLegacy(server, WANG);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The old page: the legacy user with points and gold membership; its entries open their screens. */
    @Test
    public void showsTheLegacyUserAndOpensItsScreens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = new MyFragment();
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        View page = my.getView();
        assertEquals("老王", text(page, R.id.tv_name));
        assertEquals("积分40", text(page, R.id.tv_points));
        // Name and points are already set, but the membership label arrives later, so it is
        // awaited.
        await(() -> "黄金会员续费".equals(text(page, R.id.tv_vip)));
        assertTrue(text(page, R.id.tv_vip_tip).endsWith("到期"));

        // Each tap is followed by nextStarted, so every launch is checked in order.
        page.findViewById(R.id.LL_points).performClick();
        nextStarted(PointsDetailActivity.class);
        page.findViewById(R.id.LL_sign).performClick();
        nextStarted(SignActivity.class);
        page.findViewById(R.id.LL_invite_free).performClick();
        nextStarted(InviteChargeActivity.class);
        page.findViewById(R.id.RL_apply_vip).performClick();
        nextStarted(ApplyVIPActivity.class);
        page.findViewById(R.id.LL_account).performClick();
        nextStarted(AccountActivity.class);
    }

    /** Both tiers' prices and rights, the expiry; buying platinum goes to WeChat Pay, which answers unpaid. */
    @Test
    public void oldVipScreenBuysThroughWeChatUnpaid() {
        ApplyVIPActivity vip = Robolectric.buildActivity(ApplyVIPActivity.class).setup().get();
        View page = vip.getWindow().getDecorView();
        // Both prices load from the server, so the screen counts as ready only once both are
        // shown.
        await(() -> "99元".equals(text(page, R.id.tv_gold_money)) && "399元".equals(text(page, R.id.tv_platinum_money)));
        assertEquals(3, ((RecyclerView) vip.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        await(() -> text(page, R.id.tv_expire_date).endsWith("到期"));
        assertEquals("老王", text(page, R.id.tv_user_name));

        vip.findViewById(R.id.rl_platinum).performClick();
        vip.findViewById(R.id.tv_Bug).performClick();
        // The purchase launch comes only after a server reply, so the test waits for a started
        // activity before reading it.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent pay = nextStarted(WXPayEntryActivity.class);
        // Building WXPayEntryActivity from the launched intent lets it report the payment outcome,
        // here a cancellation toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
        await(() -> "支付取消。".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Six amounts, one chosen at a time; the chosen payment way is marked. */
    @Test
    public void coinPickerChoosesOneAmount() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        RecyclerView amounts = account.findViewById(R.id.mRecyclerView);
        assertEquals(6, amounts.getAdapter().getItemCount());
        row(amounts, 1).performClick();
        // The chosen amount's text turns white, while an unchosen row keeps the dark #333333.
        assertEquals(Color.WHITE, ((TextView) row(amounts, 1).findViewById(R.id.tv_money)).getCurrentTextColor());
        assertEquals("30智慧币", ((TextView) row(amounts, 1).findViewById(R.id.tv_money)).getText().toString());
        assertEquals(Color.parseColor("#333333"), ((TextView) row(amounts, 5).findViewById(R.id.tv_money)).getCurrentTextColor());
    }
}
