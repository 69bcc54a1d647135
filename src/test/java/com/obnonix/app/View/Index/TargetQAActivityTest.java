/*
 * Drives the reading-target questionnaire in Robolectric against the server that setUp starts and
 * signs into with the legacy session. The test answers questions through each page fragment's
 * option list, goes back once, then submits. The test object registers itself on the default
 * EventBus, so onRefresh counts RefreshRecommendEvent posts. tearDown unregisters before stopping
 * the server, so a finished instance gets no later events.
 */
package com.obnonix.app.View.Index;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.Model.Event.RefreshRecommendEvent;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.ReadTarget.Fragment.TargetQAFragment_Five;
import com.obnonix.app.View.Index.ReadTarget.Fragment.TargetQAFragment_One;
import com.obnonix.app.View.Index.ReadTarget.Fragment.TargetQAFragment_Two;
import com.obnonix.app.View.Index.ReadTarget.TargetQAActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The reading-target questionnaire: five questions, single and multiple choice, back and
 * forth, then the answers go to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TargetQAActivityTest {
    private StandInServer server;
    /**
     * JUnit makes a new instance for each test, so this count starts at zero and only covers posts
     * made while registered.
     */
    private int refreshes;

    @Before
    public void setUp() {
        server = AppSession.start();
        AppSession.signInLegacy(server, AppSession.MEI);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onRefresh(RefreshRecommendEvent event) {
        refreshes++;
    }

    /**
     * Returns the option list of the first attached fragment of the given class, and throws
     * AssertionError when no such page is among the manager's fragments.
     */
    private static RecyclerView options(TargetQAActivity qa, Class<? extends Fragment> page) {
        for (Fragment f : qa.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.mRecyclerView);
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static String text(TargetQAActivity qa, int id) {
        return ((TextView) qa.findViewById(id)).getText().toString();
    }

    @Test
    public void answersFiveQuestionsAndSendsTheChoices() {
        TargetQAActivity qa = Robolectric.buildActivity(TargetQAActivity.class).setup().get();
        // The first question shows only after loading, so wait for its text before checking the
        // progress label and the hidden back button.
        AppSession.await(() -> "你最想提升哪方面？".equals(text(qa, R.id.tv_question)));
        assertEquals("1/5", text(qa, R.id.tv_progress));
        assertEquals(View.GONE, qa.findViewById(R.id.tv_pre).getVisibility());

        // question 1 allows several answers: the first is preset, the third is added
        AppSession.bind(options(qa, TargetQAFragment_One.class), 2).itemView.performClick();
        qa.findViewById(R.id.tv_next).performClick();
        assertEquals("你每天有多少时间学习？", text(qa, R.id.tv_question));
        // question 2 allows one: choosing the second drops the preset first
        AppSession.bind(options(qa, TargetQAFragment_Two.class), 1).itemView.performClick();

        // back to question 1, which shows afresh, and on again: each question is sent once
        qa.findViewById(R.id.tv_pre).performClick();
        assertEquals("1/5", text(qa, R.id.tv_progress));
        // The payload checked below holds "1,3" for issue 1, so this click on the redisplayed page
        // adds the third answer again beside the preset first.
        AppSession.bind(options(qa, TargetQAFragment_One.class), 2).itemView.performClick();
        qa.findViewById(R.id.tv_next).performClick();
        AppSession.bind(options(qa, TargetQAFragment_Two.class), 1).itemView.performClick();
        // Three Next clicks, for i = 2, 3 and 4, move from question 2 to question 5 without
        // touching questions 3 to 5, which therefore keep their preset answer 1.
        for (int i = 2; i < 5; i++) qa.findViewById(R.id.tv_next).performClick();
        assertEquals("5/5", text(qa, R.id.tv_progress));
        assertEquals("完成", text(qa, R.id.tv_next));
        assertEquals(2, options(qa, TargetQAFragment_Five.class).getAdapter().getItemCount());

        // On the last page Next submits, and the activity finishes only once the reply is handled.
        qa.findViewById(R.id.tv_next).performClick();
        AppSession.await(qa::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, refreshes);
        // One entry per issue in issue order, with answerIds joined by commas. Here an answer id
        // is its list position plus one, so position 2 gives 3 and position 1 gives 2.
        assertEquals("[{\"issueId\":1,\"answerIds\":\"1,3\"},{\"issueId\":2,\"answerIds\":\"2\"},{\"issueId\":3,\"answerIds\":\"1\"},"
                + "{\"issueId\":4,\"answerIds\":\"1\"},{\"issueId\":5,\"answerIds\":\"1\"}]", server.lastAnswers(AppSession.MEI));
    }
}
