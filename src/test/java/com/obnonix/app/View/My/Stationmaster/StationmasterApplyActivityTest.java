/*
 * Robolectric tests of the stationmaster application screen and the payment page inside it,
 * against a test server started in open rather than in a @Before method. open signs the given
 * phone in, seeds WANG as a paid level-3 stationmaster, builds the screen and waits for two
 * pictures. A payment tap starts WXPayEntryActivity, which the tests build by hand from the
 * started intent; in these tests payment ends as cancelled. tearDown takes the screen through
 * pause, stop and destroy before stopping the server.
 */
package com.obnonix.app.View.My.Stationmaster;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonix.app.R;
import com.obnonix.app.View.App.WebActivity;
import com.obnonix.app.AppSession;
import com.obnonix.app.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.Seeds;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StationmasterApplyActivityTest {
    private StandInServer server;
    /**
     * Kept so tearDown can drive the screen through the rest of its lifecycle.
     */
    private ActivityController<StationmasterApplyActivity> controller;
    private StationmasterApplyActivity activity;

    @After
    public void tearDown() {
        controller.pause().stop().destroy(); // its pages leave EventBus, which outlives the test
        server.stop();
    }

    private void open(String phone) throws Exception {
        server = AppSession.start();
        // Only WANG gets the paid level-3 role; the other tests pass a phone that is not seeded,
        // so they see the offer with its price.
        if (AppSession.WANG.equals(phone)) Seeds.paid(server, phone, 3, "站长");
        AppSession.signIn(server, phone);
        controller = Robolectric.buildActivity(StationmasterApplyActivity.class).setup();
        activity = controller.get();
        // Two children in the picture row show that the screen's data has arrived from the server.
        AppSession.await(() -> ((LinearLayout) activity.findViewById(R.id.ll_stationmaster_apply_picture)).getChildCount() == 2);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps pay on the payment page and lets the WeChat stand-in answer. */
    private void payAndReturn() {
        activity.findViewById(R.id.v_stationmaster_payment_payment).performClick();
        // getNextStartedActivity consumes the intent it returns, so the first non-null value must
        // be kept; the array carries it out of the lambda.
        final Intent[] pay = new Intent[1];
        try {
            AppSession.await(() -> (pay[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        } catch (Exception e) {
            // Any failure while waiting is rethrown as an AssertionError so the test fails with
            // it.
            throw new AssertionError(e);
        }
        assertEquals(WXPayEntryActivity.class.getName(), pay[0].getComponent().getClassName());
        // Building the entry activity from the captured intent plays out the return from WeChat;
        // idling lets its result reach the payment page.
        Robolectric.buildActivity(WXPayEntryActivity.class, pay[0]).setup();
        ShadowLooper.idleMainLooper();
    }

    /** The offer and its price, the contract, then WeChat Pay for the fee, which ends unpaid. */
    @Test
    public void appliesAndPaysByWeChat() throws Exception {
        open("13900000002");
        assertEquals("¥3980.0", text(R.id.tv_stationmaster_apply_money));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_station_yes_apply).getVisibility());

        activity.findViewById(R.id.tv_stationmaster_apply_contract).performClick();
        Intent contract = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("http://eula.app.example/master.html", contract.getStringExtra("url"));

        // After the first tap the contract counts as not agreed, as the refusal toast shows; the
        // second tap agrees and payment proceeds.
        activity.findViewById(R.id.v_stationmaster_apply_contract_selection).performClick();
        activity.findViewById(R.id.tv_stationmaster_apply_payment).performClick();
        assertEquals("请同意用户合同", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.v_stationmaster_apply_contract_selection).performClick();
        activity.findViewById(R.id.tv_stationmaster_apply_payment).performClick();
        ShadowLooper.idleMainLooper();

        payAndReturn();
        // The payment result is a cancellation, so the flow ends with 支付取消 rather than success.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    }

    /** Who has applied (or is a stationmaster) sees no price and no payment, only that the application is in. */
    @Test
    public void anApplicantCannotPayAgain() throws Exception {
        open(AppSession.WANG);
        // For an applicant the payment button is gone; only the already-applied notice remains to
        // tap.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_stationmaster_apply_payment).getVisibility());
        activity.findViewById(R.id.tv_station_yes_apply).performClick();
        assertEquals("您已报名该活动，请耐心等待工作人员联系", ShadowToast.getTextOfLatestToast());
    }

    /** A payment page left with Back no longer hears the payment results of the next one. */
    @Test
    public void aClosedPaymentPageIgnoresLaterResults() throws Exception {
        open("13900000002");
        // Open the payment page, leave it with its return control, then open it again; only the
        // second page should react to the result.
        activity.findViewById(R.id.tv_stationmaster_apply_payment).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.v_stationmaster_payment_return).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_stationmaster_apply_payment).performClick();
        ShadowLooper.idleMainLooper();
        int before = ShadowToast.shownToastCount();
        payAndReturn();
        // Exactly one new toast means the page closed earlier added no cancellation message of its
        // own.
        assertEquals(before + 1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("支付取消"));
    }
}
