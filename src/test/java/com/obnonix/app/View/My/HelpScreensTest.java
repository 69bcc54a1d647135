/*
 * Drives the help screens of the My section under Robolectric against the server that
 * AppSession.start returns. Each test builds an activity, waits for the server's reply to reach a
 * WebView or a text view, then clicks through to the next screen and checks the Intent that was
 * started. WebView screens are checked by the last URL their mWebView was asked to load, which the
 * loaded helper reads.
 */
package com.obnonix.app.View.My;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnonix.app.R;
import com.obnonix.app.View.App.WebActivity;
import com.obnonix.app.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help page and its guide, the reading assistant, medals and offline activities. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    private StandInServer server;

    @Before
    public void setUp() {
        // A new server is started before every test and stopped in tearDown, so each test begins
        // with the server in its starting state.
        server = AppSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns null until the activity's WebView has been told to load a page, so callers wait for
     * a non-null value before comparing URLs.
     */
    private static String loaded(android.app.Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl();
    }

    @Test
    public void helpShowsTheServersPageAndOpensTheGuide() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The help URL comes from the server, so the page loads only after the reply arrives;
        // comparing at once would see null.
        AppSession.await(() -> loaded(help) != null);
        assertEquals("https://nht.service.example/help", loaded(help));

        help.findViewById(R.id.tv_guide).performClick();
        // launchNext gives the real activity the tap started, so the guide's back row can be
        // clicked and its finishing state checked.
        HelpGuideActivity guide = AppSession.launchNext(HelpGuideActivity.class);
        guide.findViewById(R.id.LL_back).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void assistantShowsTheWechatIdCopiesItAndOpensWechatAndTheGuide() {
        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        TextView content = assistant.findViewById(R.id.tv_content);
        AppSession.await(() -> content.getText().toString().contains("standin_helper"));
        // the id is the coloured part of the text
        Spanned text = (Spanned) content.getText();
        // Only the first coloured span is taken; the next line checks that it covers exactly the
        // id and not the whole text.
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("standin_helper", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());

        assistant.findViewById(R.id.tv_add_bookids).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work, so whatever the positive button posted has finished
        // before the clipboard and the started intent are read.
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) assistant.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("standin_helper", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The started intent is read from the application's shadow, not the activity's, and its
        // component must name that package.
        Intent wechat = shadowOf(AppSession.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());

        assistant.findViewById(R.id.tv_guide).performClick();
        assertEquals("https://nht.service.example/teach", AppSession.nextStarted(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void assistantGuideLoadsItsPageAndShowsProgressUntilDone() {
        Intent intent = new Intent(AppSession.app(), AssistantGuideActivity.class).putExtra("url", "https://nht.service.example/teach");
        AssistantGuideActivity guide = Robolectric.buildActivity(AssistantGuideActivity.class, intent).setup().get();
        WebView web = guide.findViewById(R.id.mWebView);
        // There is no wait here because the URL comes from the intent extra, so it is loaded
        // during setup.
        assertEquals("https://nht.service.example/teach", loaded(guide));
        // Calls the chrome client's progress callback by hand with 100, the finished value,
        // because nothing really loads; the progress bar must then be gone.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(android.view.View.GONE, guide.findViewById(R.id.mProgressbar).getVisibility());
    }

    @Test
    public void offlineActivitiesShowTheServersPageAndMedalsTheirScreen() {
        OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        AppSession.await(() -> loaded(offline) != null);
        assertEquals("https://nht.service.example/offline", loaded(offline));
        offline.findViewById(R.id.LL_back).performClick();
        assertTrue(offline.isFinishing());

        MedalActivity medal = Robolectric.buildActivity(MedalActivity.class).setup().get();
        // The medal screen is checked only for its title text somewhere in its view tree.
        assertTrue(AppSession.findText(medal.getWindow().getDecorView(), "我的勋章") != null);
    }
}
