/*
 * Drives account settings against a server started for each test: one test reads the masked phone,
 * the WeChat state and the phone-change link, the other walks cancellation from the reason list
 * through the SMS code to logout. peekNext waits on the started-activity queue without taking from
 * it, so launchNext can still open the waiting activity.
 */
package com.obnonix.app.View.App.Setting;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.R;
import com.obnonix.app.View.App.MainActivity;
import com.obnonix.app.View.My.NewUserInfo.NewUserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Seeds;
import standin.server.StandInServer;

import static com.obnonix.app.AppSession.MEI;
import static com.obnonix.app.AppSession.WANG;
import static com.obnonix.app.AppSession.await;
import static com.obnonix.app.AppSession.awaitToast;
import static com.obnonix.app.AppSession.launchNext;
import static com.obnonix.app.AppSession.nextStarted;
import static com.obnonix.app.AppSession.prefs;
import static com.obnonix.app.AppSession.signIn;
import static com.obnonix.app.AppSession.smsCode;
import static com.obnonix.app.AppSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Account settings and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {
    /**
     * Started by a field initializer, so each test object gets its own server, which stop ends.
     */
    private final StandInServer server = com.obnonix.app.AppSession.start();

    @After
    public void stop() {
        server.stop();
    }

    private static AccountSettingActivity open() {
        return Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
    }

    /** The masked phone and the WeChat bind state; the phone row opens the phone change. */
    @Test
    public void showsMaskedPhoneAndWechatState() {
        signIn(server, MEI);
        AccountSettingActivity a = open();
        // The phone shows masked as 139****0003.
        assertEquals("139****0003", text(a, R.id.tv_phone));
        assertEquals("未绑定", text(a, R.id.tv_setting_wxBind));
        a.findViewById(R.id.RL_changePhone).performClick();
        // The phone row starts NewUserInfoActivity with phoneChange set to the string 1.
        assertEquals("1", nextStarted(NewUserInfoActivity.class).getStringExtra("phoneChange"));
        NewUserData.INSTANCE.setWxBindState(1);
        // Only a newly opened screen is checked after setWxBindState(1), and it shows 已绑定.
        assertEquals("已绑定", text(open(), R.id.tv_setting_wxBind));
        // getStarPhone returns an empty string for null and leaves a seven-character number
        // unmasked.
        assertEquals("", AccountSettingActivity.getStarPhone(null));
        assertEquals("1390000", AccountSettingActivity.getStarPhone("1390000"));
    }

    /** A stationmaster may not cancel; a plain user picks a reason, confirms, types the SMS code and is logged out. */
    @Test
    public void cancelsTheAccountWithReasonAndCode() {
        // WANG gets level 3 with the label 站长, so the remove row shows the refusal toast and goes
        // no further.
        Seeds.paid(server, WANG, 3, "站长");
        signIn(server, WANG);
        open().findViewById(R.id.RL_remove).performClick();
        awaitToast("你当前是站长，请先联系客服解除身份后再注销");

        signIn(server, MEI);
        open().findViewById(R.id.RL_remove).performClick();
        await(() -> peekNext() != null);
        RemoveCauseActivity causes = launchNext(RemoveCauseActivity.class);
        RecyclerView list = causes.findViewById(R.id.rv_remove_cause);
        await(() -> list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition needs a laid-out list; the second reason is 课程内容不满意.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("课程内容不满意", ((TextView) second.itemView.findViewById(R.id.tv_cause)).getText().toString());
        second.itemView.findViewById(R.id.v_cause).performClick();
        causes.findViewById(R.id.bt_next).performClick();
        // Confirming in the latest dialog leads on to RemoveActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Success).performClick();

        RemoveActivity remove = launchNext(RemoveActivity.class);
        // The chosen reason travels on as the reason extra.
        assertEquals("课程内容不满意", remove.getIntent().getStringExtra("reason"));
        ((TextView) remove.findViewById(R.id.et_code)).setText(smsCode(server, MEI));
        remove.findViewById(R.id.bt_confirm).performClick();
        // islogin defaults to true here, so the wait ends only once the key has been written as
        // false.
        await(() -> !prefs().getBoolean("islogin", true));
        assertFalse(NewUserData.INSTANCE.getLoginState());
        await(() -> peekNext() != null);
        // Logout ends by starting MainActivity.
        nextStarted(MainActivity.class);
    }

    /** Peeks at the next started activity without losing it. */
    private static android.content.Intent peekNext() {
        // peekNextStartedActivity reads the head of the queue without removing it, unlike
        // getNextStartedActivity.
        return org.robolectric.Shadows.shadowOf(com.obnonix.app.AppSession.app()).peekNextStartedActivity();
    }
}
