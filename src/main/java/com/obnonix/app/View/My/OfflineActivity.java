/*
 * Shows a page whose address comes from CommonNet.offline in a WebView, under a back bar whose
 * title follows the page's title. The WebView is set up only inside the success callback. Until
 * the address arrives, or after a failure that only shows a toast, it stays unconfigured and
 * empty. Back presses step through the WebView's history before closing the screen.
 */
package com.obnonix.app.View.My;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;

import leo.work.support.Base.Activity.BaseActivity;

/**
 * 线下活动
 */
public class OfflineActivity extends BaseActivity {

    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Launches this screen from any activity; no extras are needed.
     */
    public static void startFrom(Activity activity) {
        activity.startActivity(new Intent(activity, OfflineActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_offline;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        // The activity page's address comes from the server.
        offline();
    }

    @Override
    protected void initListener() {
        // LL_back closes the screen directly, without walking the WebView history that the back
        // key uses.
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initWebView(String url) {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same WebView instead of handing it to another app;
                // returning true tells the WebView the load is handled.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles can arrive null; the check keeps the previous title in that case.
                if (title != null) {
                    tv_title.setText(title);
                }
            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A wide viewport together with overview mode fits the page's width to the screen, zoomed
        // out.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Pinch zoom stays on through setSupportZoom and the built-in controls, while the
        // on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.loadUrl(url);
    }

    /**线下活动页面地址*/
    private void offline() {
        CommonNet.offline(new CommonNet.OnOfflineCallBack() {
            @Override
            public void onFail(int code, String massage) {
                Toast.makeText(context, massage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String url) {
                initWebView(url);
            }
        });
    }

    /**WebView有上一页时返回上一页，否则关闭界面*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
        return false;
    }
}
