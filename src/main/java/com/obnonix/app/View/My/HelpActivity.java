/*
 * Shows a help and feedback screen. loadData() asks CommonNet.helper() for a page address, and
 * only on success does it configure mWebView and load that page. On failure the server message
 * appears as a short toast and the web view stays unconfigured. Page titles the web view reports
 * replace tv_title's text, tv_guide opens HelpGuideActivity, and LL_back closes the screen. The
 * back key walks back through web history before it finishes the activity.
 */
package com.obnonix.app.View.My;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
 * 帮助与反馈
 */
public class HelpActivity extends BaseActivity {

    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_guide)
    TextView tv_guide;
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Holds the last address received from helper(); only the success callback writes it.
     */
    private String webViewUrl;
    public static void startFrom(Activity activity){
        activity.startActivity(new Intent(activity,HelpActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        helper();
    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //帮助详情
        tv_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpGuideActivity.startFrom(activity);
            }
        });
    }

    /**
     * Clients and settings are all applied before loadUrl at the end, so they take effect for the
     * first page.
     */
    private void initWebView(String url) {
        //==== mWebView =======================================================================
        //1.设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every followed link loads inside this same web view; returning true tells
                // WebView this method handled the navigation.
                view.loadUrl(url);
                return true;
            }
        });

        //2.设置WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title is skipped, so tv_title keeps its previous text.
                if (title != null) {
                    tv_title.setText(title);
                }
            }
        });
        //3.WebSettings
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);   //允许javascript打开窗口
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);  //允许JS执行
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setBuiltInZoomControls(true); //设置支持缩放
        settings.setSupportZoom(true); //设置支持缩放
        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        // The screen's densityDpi picks the default zoom: 240, DENSITY_XHIGH and DENSITY_TV get
        // FAR, 160 gets MEDIUM, 120 gets CLOSE, and anything else gets MEDIUM; for example a 480
        // dpi screen matches none and gets MEDIUM.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) { // 3级缩放比例
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        //加载url
        mWebView.loadUrl(url);
        //=====================================================================================
    }

    //===网络请求====
    /**帮助与反馈*/
    private void helper(){
        // Asynchronous: nothing is loaded into the web view until one of these callbacks runs.
        CommonNet.helper(new CommonNet.OnHelperCallBack() {
            @Override
            public void onFail(int code, String message) {
                // Only the message is shown; the error code is not used.
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String url) {
                webViewUrl = url;
                initWebView(webViewUrl);
            }
        });
    }

    /**WebView点击后退按钮，返回上一页。否则关闭这个WebView*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key acts here, and false is returned for every key, the back key included,
        // even after goBack() or finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果有上一个页面
            if (mWebView.canGoBack()) {
                mWebView.goBack(); //返回上一个页面
            } else {
                finish();
            }
        }
        return false;
    }

}
