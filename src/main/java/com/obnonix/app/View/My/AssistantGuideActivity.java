/*
 * Displays a web page in an in-screen WebView with a progress bar; the page address comes from the
 * "url" extra set by startFrom. loadData reads the extra and hands it to initWebView, which
 * installs the clients and settings before loading the page. Without the extra nothing is loaded
 * and the WebView stays empty.
 */
package com.obnonix.app.View.My;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.obnonix.app.R;

import leo.work.support.Base.Activity.BaseActivity;

public class AssistantGuideActivity extends BaseActivity {

    /**
     * Extra key shared by startFrom and loadData.
     */
    private static final String URL = "url";

    public static void startFrom(Activity activity, String url) {
        Intent intent = new Intent(activity, AssistantGuideActivity.class);
        intent.putExtra(URL, url);
        activity.startActivity(intent);
    }

    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.mProgressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.mWebView)
    WebView mWebView;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_bookids_guide;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
        if (getIntent().hasExtra(URL)) {
            String url = getIntent().getStringExtra(URL);
            initWebView(url);
        }
    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化WebView
     */
    private void initWebView(String url) {
        mWebView.setWebViewClient(new WebViewClient() {

            // Loads followed links in this same WebView and returns true, so navigation stays on
            // this screen rather than moving to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once loading reaches 100. It is shown again with the new value
                // on any later load, such as a link followed after the first page.
                if (newProgress == 100) {
                    mProgressbar.setVisibility(View.GONE);
                } else {
                    mProgressbar.setVisibility(View.VISIBLE);
                    mProgressbar.setProgress(newProgress);
                }
            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // Chooses the default zoom from the screen's densityDpi. 240, 320 and 213 get FAR, 120
        // gets CLOSE, and 160 or any other value gets MEDIUM.
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;

        if (mDensity == 240) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // Loading runs last so the page is fetched with the clients and settings above already in
        // place.
        mWebView.loadUrl(url);
    }
}
