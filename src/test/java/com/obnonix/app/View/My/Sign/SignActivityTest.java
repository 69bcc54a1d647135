/*
 * Robolectric tests of the daily sign-in screen, each with a fresh test server and MEI signed in
 * on the old API before the screen is built. Building the screen performs the day's sign-in, so
 * most tests wait for the dialog tagged SignSuccessDialog before checking streak, points and the
 * strip. Seeds can add earlier days to move the streak. Two helpers read a TextView's text and
 * look the dialog up by tag. The lookup returns null until the dialog is added.
 */
package com.obnonix.app.View.My.Sign;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.Dao.SignModelDao;
import com.obnonix.app.R;
import com.obnonix.app.View.App.WebActivity;
import com.obnonix.app.View.My.Share.SignSharedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.Seeds;
import standin.server.StandInServer;

import static com.obnonix.app.AppSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily sign-in (SignActivity) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = start();
        // Every test here needs a signed-in user, so sign-in is part of setUp rather than of each
        // test.
        signInLegacy(server, MEI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Null while no fragment carries the tag; both the await loops and the no-dialog assertion
     * depend on that.
     */
    private static DialogFragment successDialog(SignActivity sign) {
        return (DialogFragment) sign.getSupportFragmentManager().findFragmentByTag("SignSuccessDialog");
    }

    /** The first visit signs in: streak, points, the 7-day strip, the dialog; its button opens the poster. */
    @Test
    public void signsInAndSharesThePoster() {
        // Storage access is granted before the screen is built; the poster step at the end waits
        // for an image to load.
        grantStorage();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        await(() -> successDialog(sign) != null);
        assertEquals("积分+5", ((TextView) successDialog(sign).getView().findViewById(R.id.tv_points)).getText().toString());
        assertEquals("1", text(sign, R.id.tv_sign_days));
        assertEquals("积分 5", text(sign, R.id.tv_points));
        // Day 1 earns 5 and position 7 of the strip shows 30; the dialog's 积分+5 matches position
        // 1.
        assertEquals("+5", text(sign, R.id.tv_icon_1));
        assertEquals("+30", text(sign, R.id.tv_icon_7));
        // The local DAO must record day 1 too, not only the views.
        assertEquals(1, (int) SignModelDao.getSignModel().getDay());

        successDialog(sign).getView().findViewById(R.id.tv_enter).performClick();
        SignSharedActivity poster = launchNext(SignSharedActivity.class);
        ImageView picture = poster.findViewById(R.id.iv_header);
        await(() -> picture.getDrawable() != null);
    }

    /** The 14th day in a row closes the second week: position 7 of the strip, its 30 points, every day reached. */
    @Test
    public void fourteenthDayIsTheLastOfItsWeek() {
        // Thirteen earlier days plus today's sign-in make 14; 14 is two full weeks of 7, so today
        // is position 7 and earns its 30 points.
        Seeds.signedBefore(server, MEI, 13);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        await(() -> successDialog(sign) != null);
        assertEquals("积分+30", ((TextView) successDialog(sign).getView().findViewById(R.id.tv_points)).getText().toString());
        assertEquals("14", text(sign, R.id.tv_sign_days));
        // Checking the first and last positions brackets the strip; both must carry the selected
        // drawable.
        for (int id : new int[]{R.id.tv_icon_1, R.id.tv_icon_7}) {
            assertEquals(R.drawable.ic_sign_selected, shadowOf(sign.findViewById(id).getBackground()).getCreatedFromResId());
        }
    }

    /** Signed already today: the record is shown again without a second sign-in or dialog. */
    @Test
    public void secondVisitTheSameDayOnlyShowsTheRecord() {
        // The first screen's dialog confirms today's sign-in reached the server before the second
        // visit opens.
        SignActivity first = Robolectric.buildActivity(SignActivity.class).setup().get();
        await(() -> successDialog(first) != null);
        SignActivity again = Robolectric.buildActivity(SignActivity.class).setup().get();
        // The streak text shows the record has loaded; settle then lets remaining work run, so a
        // late dialog would fail the next assertion.
        await(() -> "1".equals(text(again, R.id.tv_sign_days)));
        settle();
        assertNull(successDialog(again));
        // Points stay at 5, so no second reward was granted.
        assertEquals("积分 5", text(again, R.id.tv_points));
    }

    /** The activities row and its full list open an activity's page; "?" shows the rules. */
    @Test
    public void opensActivitiesAndRules() {
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        RecyclerView row = sign.findViewById(R.id.mRecyclerView);
        // The row loads two activities from the server, and the full list below is expected to
        // hold the same two.
        await(() -> row.getAdapter().getItemCount() == 2);

        sign.findViewById(R.id.LL_more).performClick();
        WonderfulActivitiesActivity all = launchNext(WonderfulActivitiesActivity.class);
        RecyclerView list = all.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Tapping the first entry opens the web screen with that activity's page, id 1, in its url
        // extra.
        row(list, 0).performClick();
        assertEquals("https://nht.service.example/activity?id=1", launchNext(WebActivity.class).getIntent().getStringExtra("url"));

        sign.findViewById(R.id.iv_explain).performClick();
        SignExplainActivity rules = launchNext(SignExplainActivity.class);
        RecyclerView items = rules.findViewById(R.id.mRecyclerView);
        await(() -> items.getAdapter().getItemCount() == 2);
        // The dismiss control finishes the rules screen.
        rules.findViewById(R.id.tv_dismiss).performClick();
        assertTrue(rules.isFinishing());
    }
}
