/*
 * Robolectric tests drive the points detail screen and the exchange screen it opens, against a
 * test server started before each test and stopped after it. A user is signed in on the old API,
 * and the detail list is polled until the server's records arrive. A tap on the header then opens
 * the exchange screen. There the test checks the shortfall text, the button label, and that a tap
 * changes nothing.
 */
package com.obnonix.app.View.My.Points;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static com.obnonix.app.AppSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Points history and exchange (PointsDetailActivity, PointsExchangeActivity). */
@RunWith(RobolectricTestRunner.class)
public class PointsDetailActivityTest {
    /**
     * Assigned in setUp and stopped in tearDown, so each test works on its own server state.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The total and the records; too few points for the exchange: the button says so and does nothing. */
    @Test
    public void showsRecordsAndRefusesAnExchangeWithoutPoints() {
        signInLegacy(server, WANG);
        PointsDetailActivity detail = Robolectric.buildActivity(PointsDetailActivity.class).setup().get();
        RecyclerView list = detail.findViewById(R.id.mRecyclerView);
        // The list fills asynchronously from the server, so the test polls until both records are
        // present before reading the total.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("40", ((TextView) detail.findViewById(R.id.tv_total)).getText().toString());

        detail.findViewById(R.id.RL_top).performClick();
        PointsExchangeActivity exchange = launchNext(PointsExchangeActivity.class);
        TextView button = exchange.findViewById(R.id.tv_exchange);
        TextView need = exchange.findViewById(R.id.tv_current_points);
        await(() -> need.getText().length() > 0);
        // Worked numbers: 300 needed minus the 40 held gives the 260 still missing.
        assertEquals("兑换需要 300 积分，还差 260 积分", need.getText().toString());
        assertEquals("积分不足", button.getText().toString());
        button.performClick();
        // settle lets pending work finish, so a toast or total change caused by the tap would show
        // up in the checks below.
        settle();
        assertNull(ShadowToast.getLatestToast());
        // The total is still 40 after the tap, so no points were deducted.
        assertEquals("40", ((TextView) exchange.findViewById(R.id.tv_total)).getText().toString());
    }
}
