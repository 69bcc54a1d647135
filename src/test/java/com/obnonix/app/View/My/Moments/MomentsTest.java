package com.obnonix.app.View.My.Moments;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obnonix.app.R;
import com.obnonix.app.View.My.StandInSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInSession.start(StandInSession.STATIONMASTER);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View firstPage(android.support.v4.app.FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MomentsCurriculumFragment) return f.getView();
        }
        throw new AssertionError("no page");
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_item_moments_type)).getText().toString();
    }

    /** Job 98: the categories come from the server as tabs, a page lists its sub-categories and their moments. */
    @Test
    public void browsesMomentsByCategoryAndSubCategory() throws Exception {
        final MomentsActivity activity = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        StandInSession.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > 0
                && ((RecyclerView) firstPage(activity).findViewById(R.id.rv_moments_curriculum_content)).getAdapter().getItemCount() == 2);
        SlidingTabLayout tabs = activity.findViewById(R.id.sl_moments_tab);
        assertEquals("课程素材", tabs.getTitleView(0).getText().toString());
        assertEquals("活动素材", tabs.getTitleView(1).getText().toString());

        View page = firstPage(activity);
        RecyclerView types = page.findViewById(R.id.rv_moments_curriculum_type);
        final RecyclerView content = page.findViewById(R.id.rv_moments_curriculum_content);
        assertEquals(2, types.getAdapter().getItemCount());
        assertEquals("情绪的力量", name(content, 0));

        types.getLayoutManager().findViewByPosition(1).findViewById(R.id.v_moments_select).performClick();
        StandInSession.waitFor(() -> content.getAdapter().getItemCount() == 1);
        content.measure(0, 0);
        content.layout(0, 0, 1080, 1920);
        assertEquals("高效时间管理", name(content, 0));
    }
}
