/*
 * Robolectric test of the rank screen, which hosts a bridge web view. It checks the address the
 * view loads by default. It also checks that a getTitle call arriving through the bridge sets the
 * title bar text. Each test gets a fresh test server.
 */
package com.obnonix.app.View.My.Rank;

import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obnonix.app.AppSession;
import com.obnonix.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.obnonix.app.AppSession.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My level on its H5 page (RankActivity, RankFragment). */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The default rank page; the page sets the bar's title. */
    @Test
    public void loadsTheRankPageAndTakesItsTitle() {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        BridgeWebView web = rank.findViewById(R.id.wv_rank);
        assertEquals("https://nht.service.example/rank", shadowOf(web).getLastLoadedUrl());
        // The bridge helper delivers a getTitle call with this payload as the page would, and the
        // screen copies the payload into its title view.
        bridge(web, "getTitle", "我的等级 V3");
        assertEquals("我的等级 V3", ((TextView) rank.findViewById(R.id.tv_rank_title)).getText().toString());
    }
}
