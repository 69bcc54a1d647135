/*
 * Opens WebActivity with a "url" extra and drives the WebView clients it installs through
 * ShadowWebView, which renders nothing, so page events are invoked by hand: the received title
 * must land in the top bar, a link passed to shouldOverrideUrlLoading must load in the same
 * WebView, and a back key press must finish the activity.
 */
package com.obnonix.app.View.App;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.obnonix.app.R;
import com.obnonix.app.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** The page of the "url" extra, its title in the bar, links kept inside, back closes it. */
    @Test
    public void opensThePageKeepsLinksInsideAndBackCloses() {
        Intent intent = new Intent(AppSession.app(), WebActivity.class);
        intent.putExtra("url", "https://nht.service.example/help");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.mWebView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://nht.service.example/help", shadow.getLastLoadedUrl());

        // Robolectric's WebView fetches no page, so the title callback is called directly on the
        // chrome client the activity installed.
        shadow.getWebChromeClient().onReceivedTitle(web, "帮助中心");
        assertNotNull(AppSession.findText(activity.findViewById(R.id.mTopBar), "帮助中心"));

        // True means the activity handled the link; the shadow's last loaded URL then shows it
        // went into the same WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://nht.service.example/teach"));
        assertEquals("https://nht.service.example/teach", shadow.getLastLoadedUrl());

        // Sent after two loads, and the activity still finishes rather than staying open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
