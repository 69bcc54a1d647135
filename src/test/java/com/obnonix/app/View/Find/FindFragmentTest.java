/*
 * Adds FindFragment to a bare FragmentActivity, waits for the server's three articles and for at
 * least two laid-out rows, checks the first row's title and like count, then taps the second row
 * and checks that WebBookActivity starts with that article's id, 2, as an int extra.
 */
package com.obnonix.app.View.Find;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obnonix.app.R;
import com.obnonix.app.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** The Find article feed (MainActivity builds FindFragment but shows no tab for it). */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsArticlesAndOpensOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindFragment find = new FindFragment();
        // commitNow runs the transaction at once, so getView() on the next line already has the
        // fragment's view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        RecyclerView list = find.getView().findViewById(R.id.mRecyclerView);
        // The adapter count alone is not enough: the test reads getChildAt(0) and getChildAt(1),
        // so the list must have laid out at least two rows.
        AppSession.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        assertEquals("每天十分钟，练习正念", ((TextView) list.getChildAt(0).findViewById(R.id.tv_Title)).getText().toString());
        assertEquals("35", ((TextView) list.getChildAt(0).findViewById(R.id.tv_LikeCount)).getText().toString());

        list.getChildAt(1).findViewById(R.id.LL_Main).performClick();
        // The second row's article id is 2, passed as an int extra.
        assertEquals(2, AppSession.nextStarted(WebBookActivity.class).getIntExtra("id", 0));
    }
}
