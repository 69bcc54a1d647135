/*
 * Drives SearchActivity for the course type and the article type against a server started for each
 * test. Hot words and history tags are read from two TagFlowLayouts only while their panels are
 * visible, results from the RecyclerView's laid-out rows. A search starts from a tag click or the
 * keyboard's search action, and back returns to the start panel with the history updated.
 */
package com.obnonix.app.View.App;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.R;
import com.obnonix.app.View.Find.WebBookActivity;
import com.obnonix.app.View.Index.BookDetailActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** Course and article search with hot words, history tags and results; clearing the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The type extra picks which hot words, results and history the activity uses.
     */
    private static SearchActivity open(int type) {
        Intent intent = new Intent(AppSession.app(), SearchActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static List<String> hot(SearchActivity activity) {
        // A hidden panel counts as empty, so tags left inside a hidden layout are never read as
        // history.
        return activity.findViewById(R.id.LL_Hot).getVisibility() == View.VISIBLE
                ? tagsOf(activity.findViewById(R.id.mTagFlowLayout_2)) : new ArrayList<>();
    }

    private static List<String> history(SearchActivity activity) {
        return activity.findViewById(R.id.LL_History).getVisibility() == View.VISIBLE
                ? tagsOf(activity.findViewById(R.id.mTagFlowLayout_3)) : new ArrayList<>();
    }

    /**
     * Each child of the flow layout is a TextView holding one tag.
     */
    private static List<String> tagsOf(TagFlowLayout flow) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) l.add(((TextView) flow.getChildAt(i)).getText().toString());
        return l;
    }

    private static List<String> results(SearchActivity activity) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        List<String> l = new ArrayList<>();
        // Counts laid-out children, not the adapter's items, so only rows on screen are listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            l.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_Title)).getText().toString());
        }
        return l;
    }

    private static void typeAndSearch(SearchActivity activity, String keyword) {
        EditText box = activity.findViewById(R.id.et_Seatch);
        box.setText(keyword);
        // The search action is the one the keyboard's search key sends.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchesCoursesFromHotWordsAndTheKeyboardAndOpensAResult() {
        SearchActivity activity = open(SearchActivity.TYPE_COURSE);
        // Waits for the hot-word reply: five course words, 情绪 first; history starts empty in a
        // fresh test.
        AppSession.await(() -> hot(activity).size() == 5);
        assertEquals("情绪", hot(activity).get(0));
        assertEquals(0, history(activity).size());

        ((TagFlowLayout) activity.findViewById(R.id.mTagFlowLayout_2)).getChildAt(0).performClick();
        AppSession.await(() -> results(activity).contains("情绪的力量"));
        // While results show, the start panel LL_Main is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.LL_Main).getVisibility());

        typeAndSearch(activity, "孩子");
        AppSession.await(() -> results(activity).size() == 2);
        assertEquals("[正面管教, 如何说孩子才会听]", results(activity).toString());
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.getChildAt(1).findViewById(R.id.LL_Main).performClick();
        // The second result row opens BookDetailActivity with id 7.
        assertEquals(7, AppSession.nextStarted(BookDetailActivity.class).getIntExtra("id", 0));

        // back shows the start panel again, with both keywords as history tags
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LL_Main).getVisibility());
        // Both searches are kept, 情绪 from the tag click and 孩子 from the keyboard.
        assertEquals("[情绪, 孩子]", history(activity).toString());
        ((TagFlowLayout) activity.findViewById(R.id.mTagFlowLayout_3)).getChildAt(0).performClick();
        // A history tag reruns its search and puts the keyword back in the box.
        AppSession.await(() -> results(activity).equals(java.util.Collections.singletonList("情绪的力量")));
        assertEquals("情绪", ((EditText) activity.findViewById(R.id.et_Seatch)).getText().toString());
    }

    @Test
    public void searchesArticlesAndOpensOne() {
        SearchActivity activity = open(SearchActivity.TYPE_ARTICLE);
        // Articles have their own hot words: three of them, in this order.
        AppSession.await(() -> hot(activity).size() == 3);
        assertEquals("[正念, 周报, 孩子]", hot(activity).toString());
        ((TagFlowLayout) activity.findViewById(R.id.mTagFlowLayout_2)).getChildAt(0).performClick();
        AppSession.await(() -> results(activity).size() == 1);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertEquals("每天十分钟，练习正念", results(activity).get(0));
        // Only the first ten characters of tv_Time are compared, the date written as
        // year.month.day.
        assertEquals("2023.12.02", ((TextView) list.getChildAt(0).findViewById(R.id.tv_Time)).getText().toString().substring(0, 10));
        list.getChildAt(0).findViewById(R.id.LL_Main).performClick();
        // An article result opens WebBookActivity with id 1, not BookDetailActivity.
        assertEquals(1, AppSession.nextStarted(WebBookActivity.class).getIntExtra("id", 0));
    }

    /**
     * The search rule: a keyword searched for courses and for articles is kept in both
     * histories; clearing one leaves the other.
     */
    @Test
    public void historyIsKeptAndClearedPerType() {
        SearchActivity courses = open(SearchActivity.TYPE_COURSE);
        typeAndSearch(courses, "孩子");
        AppSession.await(() -> results(courses).size() == 2);
        SearchActivity articles = open(SearchActivity.TYPE_ARTICLE);
        // The course search just made does not show in the article history.
        assertEquals(0, history(articles).size());
        typeAndSearch(articles, "孩子");
        AppSession.await(() -> results(articles).size() == 1);
        // Back comes before reading history, since history() counts the hidden panel as empty.
        articles.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("[孩子]", history(articles).toString());

        articles.findViewById(R.id.iv_Del).performClick();
        // iv_Del asks through a CommonDialog fragment, and its btn_Success confirms the clear.
        articles.getFragmentManager().findFragmentByTag("CommonDialog").getView().findViewById(R.id.btn_Success).performClick();
        assertEquals(0, history(articles).size());
        // A new course search screen still shows 孩子, so the clear removed only the article
        // history.
        assertEquals("[孩子]", history(open(SearchActivity.TYPE_COURSE)).toString());
    }
}
