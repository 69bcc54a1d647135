/*
 * Robolectric tests of the My tab as MainActivity shows it, against a StandInServer where WANG is
 * seeded as a paid member. openMyTab signs a phone in, starts MainActivity through a kept
 * controller, switches to the My tab and waits for its grid. The tests then read the header,
 * grids, banner, promo images, profit and rocket panels, and follow taps through startedOf and
 * popup. A null phone gives the logged-out page, and MEI is used for a member without VIP.
 * startedOf drains one queue of started intents, so each test checks its launches in the order
 * they happen.
 */
package com.obnonix.app.View.My;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.MainActivity;
import com.obnonix.app.View.App.WebActivity;
import com.obnonix.app.View.My.ApplyAmbassador.ApplyAmbassadorActivity;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;
import com.obnonix.app.View.My.MyProfit.MyProfitActivity;
import com.obnonix.app.View.My.MyProfit.WithdrawActivity;
import com.obnonix.app.View.My.NewUserInfo.NewAddressManageActivity;
import com.obnonix.app.View.My.OpenVip.OpenVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.Seeds;
import standin.server.StandInServer;

import static com.obnonix.app.AppSession.WANG;
import static com.obnonix.app.AppSession.MEI;
import static com.obnonix.app.AppSession.app;
import static com.obnonix.app.AppSession.await;
import static com.obnonix.app.AppSession.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The My tab (MyNewFragment1) as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class MyNewFragment1Test {
    private StandInServer server;
    /**
     * Kept as a field so a test can pause and resume the main activity after openMyTab returns.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = AppSession.start();
        // WANG is seeded as paid before any test signs in, so the My tab reads that account as a
        // member.
        Seeds.paid(server, AppSession.WANG, 3, "站长");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in (when phone is set), starts the app's main screen and opens the My tab. */
    private View openMyTab(String phone) {
        // A null phone skips sign-in, which is how the logged-out test gets its page.
        if (phone != null) AppSession.signIn(server, phone);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the session phone to match means the user details have loaded before the tab
        // is opened.
        if (phone != null) await(() -> phone.equals(NewUserData.INSTANCE.getPhone()));
        // Tapping LL_2 switches MainActivity to the My tab.
        main.get().findViewById(R.id.LL_2).performClick();
        await(() -> main.get().findViewById(R.id.cl_newmy) != null);
        View my = main.get().findViewById(R.id.cl_newmy);
        RecyclerView grid = my.findViewById(R.id.rv_my_new_my_prefecture);
        // The tab counts as ready once its own grid has items.
        await(() -> grid.getAdapter().getItemCount() > 0);
        return my;
    }

    private static Intent startedOf(Class<?> cls) {
        Intent next;
        // Drains the started-activity queue, discarding earlier launches, until one matches the
        // class; if the queue runs out, the test fails.
        while ((next = shadowOf(AppSession.app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) return next;
        }
        fail(cls.getSimpleName() + " not started");
        return null;
    }

    private static void clickGridItem(RecyclerView grid, String title) {
        // An exact 1080 width with unspecified height lets the grid lay out every item, so
        // findText can reach titles that would be off screen.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        TextView item = findText(grid, title);
        assertNotNull(title, item);
        ((View) item.getParent()).performClick();
    }

    private static View popup() {
        PopupWindow window = shadowOf(app()).getLatestPopupWindow();
        // The latest popup must still be showing, not just have been created.
        assertTrue(window != null && window.isShowing());
        return window.getContentView();
    }

    /** Header, identity badge, invite code (copied), promo images, grids, banner. */
    @Test
    public void showsTheMemberPageAndCopiesTheInviteCode() {
        View my = openMyTab(WANG);
        assertEquals("老王", ((TextView) my.findViewById(R.id.tv_my_new_username)).getText().toString());
        assertEquals("站长", ((TextView) my.findViewById(R.id.iv_my_new_vipgrade)).getText().toString());
        assertEquals(View.VISIBLE, my.findViewById(R.id.iv_my_new_vipicon).getVisibility());
        assertEquals("我的邀请码：wang01", ((TextView) my.findViewById(R.id.tv_my_new_invitation)).getText().toString());
        RecyclerView vipGrid = my.findViewById(R.id.rv_my_new_VIP_prefecture);
        // WANG's VIP grid has 9 entries, and the member block around it is shown.
        await(() -> vipGrid.getAdapter().getItemCount() == 9);
        assertEquals(View.VISIBLE, my.findViewById(R.id.cl_my_new_VIP_prefecture).getVisibility());
        assertEquals(6, ((RecyclerView) my.findViewById(R.id.rv_my_new_my_prefecture)).getAdapter().getItemCount());
        // a VIP gets two promo images: the first slot stays hidden
        await(() -> my.findViewById(R.id.iv_my_new_picture_one).getVisibility() == View.GONE);
        // The banner widget's first child is its ViewPager, which is expected to have 2 pages.
        ViewPager banner = (ViewPager) ((ViewGroup) my.findViewById(R.id.bn_my_new_banner)).getChildAt(0);
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        my.findViewById(R.id.tv_my_new_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wang01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A fan's new membership pops the congratulation up once; its button opens the address page. */
    @Test
    public void showsTheRoleChangePopup() {
        // MEI first claims through getExperience, so the WANG session opened below has the popup
        // to show.
        AppSession.signInLegacy(server, MEI);
        final boolean[] claimed = {false};
        CommonNet.getExperience(new CommonNet.OnGetExperienceCallBack() {
            @Override
            public void onSuccess(String message) {
                claimed[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                fail(message);
            }
        });
        await(() -> claimed[0]);

        openMyTab(WANG);
        await(() -> shadowOf(app()).getLatestPopupWindow() != null);
        View popup = popup();
        assertEquals("恭喜你成功邀请一名会员", ((TextView) popup.findViewById(R.id.tv_station_becoming_title)).getText().toString());
        popup.findViewById(R.id.bt_station_becoming).performClick();
        startedOf(NewAddressManageActivity.class);
    }

    /** The profit panel with its notice and totals; profit and withdraw open their own pages. */
    @Test
    public void profitPanelOpensProfitAndWithdrawPages() {
        View my = openMyTab(WANG);
        await(() -> my.findViewById(R.id.cl_my_new_profit_head).getVisibility() == View.VISIBLE);
        assertEquals("推广收益每月10日结算", ((TextView) my.findViewById(R.id.tv_my_new_profit_head_head_text)).getText().toString());
        // The total arrives after the panel appears, so it is awaited separately.
        await(() -> "0.00".contentEquals(((TextView) my.findViewById(R.id.tv_my_new_profit_head_profit)).getText()));

        // The profit icon and the withdraw button open separate pages, each with its own url
        // extra; the head button opens OpenVipActivity.
        my.findViewById(R.id.iv_my_new_profit_head).performClick();
        assertEquals("https://nht.service.example/myProfit", startedOf(MyProfitActivity.class).getStringExtra("url"));
        my.findViewById(R.id.v_my_new_profit_head_withdraw).performClick();
        assertEquals("https://nht.service.example/myProfit/cash?close=1", startedOf(WithdrawActivity.class).getStringExtra("url"));
        my.findViewById(R.id.bt_my_new_profit_head_head).performClick();
        assertEquals("https://nht.service.example/myProfit", startedOf(OpenVipActivity.class).getStringExtra("url"));
    }

    /** The rocket shows fans against the target; it opens the member list, whose button buys. */
    @Test
    public void rocketLeadsToTheMonthlyListAndBuying() {
        View my = openMyTab(WANG);
        await(() -> my.findViewById(R.id.cl_my_new_rocket).getVisibility() == View.VISIBLE);
        // 10 − 2 = 8, the number of members the message says are still needed.
        assertEquals("2", ((TextView) my.findViewById(R.id.tv_my_new_rocket_now_number)).getText().toString());
        assertEquals("10", ((TextView) my.findViewById(R.id.tv_my_new_rocket_target_number)).getText().toString());
        assertEquals("加油，距离获得月刊还需邀请8名会员",
                ((TextView) my.findViewById(R.id.tv_my_new_VIP_invitation_distance_text)).getText().toString());

        my.findViewById(R.id.v_my_new_rocket).performClick();
        // MonthlyActivity is built from the intent it was started with, so it loads as it would
        // after the tap.
        MonthlyActivity monthly = Robolectric.buildActivity(MonthlyActivity.class, startedOf(MonthlyActivity.class)).setup().get();
        RecyclerView list = monthly.findViewById(R.id.rv_monthly);
        await(() -> list.getAdapter().getItemCount() == 2);
        monthly.findViewById(R.id.bt_monthly).performClick();
        assertEquals("https://nht.service.example/openVip", startedOf(OpenVipActivity.class).getStringExtra("url"));
    }

    /**
     * A VIP with a WeChat id asks to join the members' group and is told it was submitted,
     * also after coming back to the main screen (which refreshes the user and the My page).
     */
    @Test
    public void joinsTheMembersGroup() {
        View my = openMyTab(WANG);
        RecyclerView vipGrid = my.findViewById(R.id.rv_my_new_VIP_prefecture);
        await(() -> vipGrid.getAdapter().getItemCount() == 9);
        RecyclerView.Adapter before = vipGrid.getAdapter();
        // Pausing and resuming MainActivity refreshes the user and the My page, which replaces the
        // VIP grid's adapter.
        main.pause().resume();
        // Waiting for a new adapter with all 9 items makes the click below land on the refreshed
        // grid.
        await(() -> vipGrid.getAdapter() != before && vipGrid.getAdapter().getItemCount() == 9);
        clickGridItem(vipGrid, "会员群");
        await(() -> shadowOf(app()).getLatestPopupWindow() != null);
        View submit = popup();
        // Confirming the submit popup brings up a second popup that holds the success button.
        submit.findViewById(R.id.tv_submitgroupchat_confirm).performClick();
        await(() -> popup().findViewById(R.id.bt_succesgroupchat_click) != null);
    }

    /** Logged out: a login prompt, no member blocks, and every entry leads to the login screen. */
    @Test
    public void loggedOutEntriesLeadToLogin() {
        // With no phone, the tab opens logged out.
        View my = openMyTab(null);
        assertEquals("立即登录", ((TextView) my.findViewById(R.id.tv_my_new_username_nologin)).getText().toString());
        assertEquals(View.GONE, my.findViewById(R.id.cl_my_new_profit_head).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.cl_my_new_rocket).getVisibility());
        // In the logged-out state, both a grid entry and a promo image lead to LoginNewActivity.
        clickGridItem(my.findViewById(R.id.rv_my_new_my_prefecture), "我的收藏");
        startedOf(LoginNewActivity.class);
        my.findViewById(R.id.iv_my_new_picture_one).performClick();
        startedOf(LoginNewActivity.class);
    }

    /** A member who is not VIP gets three promo images: the second applies, the third buys VIP. */
    @Test
    public void threePromoImagesForANonVip() {
        View my = openMyTab(MEI);
        RecyclerView vipGrid = my.findViewById(R.id.rv_my_new_VIP_prefecture);
        // MEI's VIP grid has 6 entries, not the 9 of the VIP case.
        await(() -> vipGrid.getAdapter().getItemCount() == 6);
        // Lets pending work finish before the promo images' visibility is read.
        AppSession.settle();
        assertEquals(View.VISIBLE, my.findViewById(R.id.iv_my_new_picture_one).getVisibility());
        my.findViewById(R.id.iv_my_new_picture_two).performClick();
        assertEquals("https://nht.service.example/apply", startedOf(ApplyAmbassadorActivity.class).getStringExtra("url"));
        my.findViewById(R.id.iv_my_new_picture_three).performClick();
        assertEquals("https://nht.service.example/openVip", startedOf(OpenVipActivity.class).getStringExtra("url"));
        ViewPager banner = (ViewPager) ((ViewGroup) my.findViewById(R.id.bn_my_new_banner)).getChildAt(0);
        // The banner's pages are added later, so the test waits for one before tapping it.
        await(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertEquals("https://nht.service.example/openVip", startedOf(WebActivity.class).getStringExtra("url"));
    }
}
