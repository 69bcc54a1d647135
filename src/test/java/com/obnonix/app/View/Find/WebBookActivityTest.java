/*
 * Opens WebBookActivity with an int "id"; open() waits until the WebView has recorded a loaded
 * URL, which shows the article arrived. The first test signs in both ways, then likes and
 * collects, opens a second instance to confirm the server kept the new counts, opens the comments,
 * and shares. The second shows that signed out, like and collect send the user to LoginNewActivity
 * and leave the counts alone. The last opens an unknown id directly, without open(), and waits for
 * the error text in the status view.
 */
package com.obnonix.app.View.Find;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnonix.app.R;
import com.obnonix.app.View.Index.RemarkActivity;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;
import com.obnonix.app.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading an article, with like, collect, share and comments. */
@RunWith(RobolectricTestRunner.class)
public class WebBookActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static WebBookActivity open(int id) {
        Intent intent = new Intent(AppSession.app(), WebBookActivity.class).putExtra("id", id);
        WebBookActivity activity = Robolectric.buildActivity(WebBookActivity.class, intent).setup().get();
        // A URL appears only after the article data arrives, so waiting on it means the counts and
        // title are filled.
        AppSession.await(() -> shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl() != null);
        return activity;
    }

    private static String count(WebBookActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void readsLikesCollectsSharesAndOpensComments() {
        // Both sign-ins are set up before the article opens.
        AppSession.signIn(server, AppSession.MEI);
        AppSession.signInLegacy(server, AppSession.MEI);
        WebBookActivity activity = open(3);
        // The loaded URL is the server's article address with the id, here 3.
        assertEquals("https://nht.service.example/article?id=3",
                shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl());
        assertNotNull(AppSession.findText(activity.findViewById(R.id.mTopBar), "孩子发脾气时怎么办"));
        assertEquals("40", count(activity, R.id.tv_Like));
        assertEquals("19", count(activity, R.id.tv_Collect));

        activity.findViewById(R.id.LL_Like).performClick();
        // Counts change only after the server answers, so each tap is followed by a wait: likes go
        // 40 to 41, collects 19 to 20.
        AppSession.await(() -> "41".equals(count(activity, R.id.tv_Like)));
        activity.findViewById(R.id.LL_Collect).performClick();
        AppSession.await(() -> "20".equals(count(activity, R.id.tv_Collect)));

        // the server keeps both: the article opened again shows them
        WebBookActivity again = open(3);
        assertEquals("41", count(again, R.id.tv_Like));
        assertEquals("20", count(again, R.id.tv_Collect));

        activity.findViewById(R.id.LL_Remark).performClick();
        Intent remark = AppSession.nextStarted(RemarkActivity.class);
        // The int id 3 is passed on to RemarkActivity as the string "3", with type "1".
        assertEquals("3", remark.getStringExtra("id"));
        assertEquals("1", remark.getStringExtra("type"));

        // Granted first so sharing goes ahead without a permission prompt.
        shadowOf(AppSession.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppSession.findText(activity.findViewById(R.id.mTopBar), "分享").performClick();
        AppSession.await(() -> shadowOf(AppSession.app()).peekNextStartedActivity() != null);
        // The started intent carries the actual send intent in EXTRA_INTENT, as
        // Intent.createChooser builds it; its subject is the article title.
        Intent send = shadowOf(AppSession.app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("孩子发脾气时怎么办", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://nht.service.example/"));
    }

    @Test
    public void signedOutLikeAndCollectAskToLogIn() {
        // Signed out, article 1 shows 12 collects.
        WebBookActivity activity = open(1);
        activity.findViewById(R.id.LL_Collect).performClick();
        AppSession.nextStarted(LoginNewActivity.class);
        activity.findViewById(R.id.LL_Like).performClick();
        AppSession.nextStarted(LoginNewActivity.class);
        // settle() lets any pending requests finish, so the unchanged 12 is the final count.
        AppSession.settle();
        assertEquals("12", count(activity, R.id.tv_Collect));
    }

    /** An article that does not load shows the error; its bar waits for an article instead of failing. */
    @Test
    public void aMissingArticleShowsTheError() {
        AppSession.signIn(server, AppSession.MEI);
        // Opened without open(), because open() would wait for a page URL that never loads for
        // this id.
        Intent intent = new Intent(AppSession.app(), WebBookActivity.class).putExtra("id", 99);
        WebBookActivity activity = Robolectric.buildActivity(WebBookActivity.class, intent).setup().get();
        AppSession.await(() -> AppSession.findText(activity.findViewById(R.id.mStatusView), "文章不存在") != null);
    }
}
