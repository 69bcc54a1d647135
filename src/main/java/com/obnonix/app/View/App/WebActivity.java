/*
 * Shows the page whose address arrives in the "url" extra, with JavaScript, file access and zoom
 * enabled. The default zoom is picked from screen density. Link clicks load inside the same view,
 * and each page title received becomes the top bar's title. The back key walks the WebView history
 * before closing the screen. When launched with a "notifyId" extra whose status is 0, it also
 * reports that notification as read through CommonNet.
 */
package com.obnonix.app.View.App;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Widget.TopBar;

public class WebActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mWebView)
    WebView mWebView;

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口

        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件

        //允许执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //缩放操作
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // Maps density to a default zoom. 240, 320 (XHIGH) and 213 (TV) use FAR, 160 uses MEDIUM
        // and 120 uses CLOSE. Anything else, for example 480, falls back to MEDIUM.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {   //DENSITY_HIGH:
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {//DENSITY_MEDIUM:
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {//DENSITY_LOW:
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void loadData() {
        if (getIntent().hasExtra("notifyId")) {
            String notifyId = getIntent().getStringExtra("notifyId");
            // Defaults to -1 when absent, so only an explicit 0 triggers the read request.
            int status = getIntent().getIntExtra("status", -1);
            if (status == 0) {
                readNotify(notifyId);
            }
        }
    }

    @Override
    protected void initListener() {
        mTopBar.setOnClickListener(new TopBar.OnBreakClickListener() {
            @Override
            public void OnBreakClick() {
                finish();
            }

            @Override
            public void OnMenuClick() {

            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Pages without a received title leave the top bar's current title in place.
                if (title != null) {
                    mTopBar.setTitle(title);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            //在当前WebView内打开链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
    }

    /**
     * 已阅读消息
     */
    private void readNotify(String id) {
        // Only a failure is shown to the user, as a toast with the server's message. Success is
        // silent.
        CommonNet.readNotify(id, new CommonNet.OnReadNotifyCallBack() {
            @Override
            public void onFail(int code, String errMsg) {
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code) {

            }

        });
    }

    /**
     * 点击手机的返回键时,如果当前WebView有页面可以返回,则在WebView里返回上一个页面,
     * 如果WebView里没有页面可以返回，则关闭当前界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false without calling super. Back goes to the previous page when there
        // is history, and otherwise closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return false;
            } else finish();
        }
        return false;
    }
}
