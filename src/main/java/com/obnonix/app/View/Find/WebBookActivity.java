/*
 * Shows one article in a WebView and lets the user share, collect, like or comment on it. initData
 * reads the article id from the intent and sets up zoom and layout, and loadData fetches the
 * detail, fills the title, icons and counts, then loads the article URL. The fetched FoundModel is
 * the shared state: it stays null until that fetch succeeds, and each action first checks it.
 * Collect and like first need a logged-in user; otherwise they open the login screen. When opened
 * from a notification whose status is 0, the notification is also reported as read.
 */
package com.obnonix.app.View.Find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Common.ShareUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.FoundModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.LoadingDialog;
import com.obnonix.app.View.Index.RemarkActivity;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Widget.StatusView;
import leo.work.support.Widget.TopBar;

/**
 * 文章阅读界面
 */
public class WebBookActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mStatusView)
    StatusView mStatusView;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.LL_Remark)
    LinearLayout LL_Remark;
    @BindView(R.id.iv_Remark)
    ImageView iv_Remark;
    @BindView(R.id.tv_Remark)
    TextView tv_Remark;
    @BindView(R.id.LL_Collect)
    LinearLayout LL_Collect;
    @BindView(R.id.iv_Collect)
    ImageView iv_Collect;
    @BindView(R.id.tv_Collect)
    TextView tv_Collect;
    @BindView(R.id.iv_Like)
    ImageView iv_Like;
    @BindView(R.id.tv_Like)
    TextView tv_Like;
    @BindView(R.id.LL_Like)
    LinearLayout LL_Like;

    /**
     * Article id from the "id" extra; when the extra is absent it is 0, and "0" is sent as the id.
     */
    private int id;
    /**
     * Set only in the detail onSuccess; the collect and like callbacks then change its flags and
     * counts in place, so the screen shows local state rather than refetched data.
     */
    private FoundModel foundModel;
    /**
     * Created in initData, so share must not run before initData.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_webbook;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog();

        id = getIntent().getIntExtra("id", 0);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false); //隐藏webview缩放按钮
        settings.setJavaScriptEnabled(true); //支持js
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setBuiltInZoomControls(true); //设置支持缩放
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        // Picks a default zoom from screen density: 240 and DENSITY_XHIGH (320) and DENSITY_TV
        // (213) give FAR, 160 gives MEDIUM, 120 gives CLOSE; any other value, for example 480,
        // falls through to MEDIUM.
        if (densityDpi == 240) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
    }

    @Override
    protected void loadData() {
        // Shows the loading state first; failure swaps it for the network-error state, and that
        // view's button calls this method again.
        mStatusView.showStatusView("Loading", context);
        mStatusView.setVisibility(View.VISIBLE);
        // Needs id from initData; the int is turned into a string by concatenation.
        CommonNet.getFoundDetail("" + id, new CommonNet.OnGetFoundDetailCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // The server message replaces the prompt text, so the user sees why the load
                // failed.
                mStatusView.showStatusView("NullNetwork", context);
                mStatusView.setTiShiText(msg);
                mStatusView.setVisibility(View.VISIBLE);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(FoundModel foundModel) {
                // Stored before the views are filled so later clicks and callbacks find a non-null
                // model.
                WebBookActivity.this.foundModel = foundModel;
                mTopBar.setTitle(foundModel.getTitle());
                // Only the value 1 counts as collected; any other value shows the empty icon, and
                // the same rule holds for likes below.
                if (WebBookActivity.this.foundModel.getIscollect()==1){
                    GlideUtils.load(context,R.mipmap.icon_collection_show,iv_Collect);
                }else {
                    GlideUtils.load(context,R.mipmap.icon_collection_hide,iv_Collect);
                }
                if (WebBookActivity.this.foundModel.getIshits()==1){
                    GlideUtils.load(context,R.mipmap.icon_like_show,iv_Like);
                }else {
                    GlideUtils.load(context,R.mipmap.icon_like_hide,iv_Like);
                }
                tv_Like.setText("" + WebBookActivity.this.foundModel.getStart());
                tv_Remark.setText("" + WebBookActivity.this.foundModel.getComments());
                tv_Collect.setText("" + WebBookActivity.this.foundModel.getCollect());
                mWebView.loadUrl(WebBookActivity.this.foundModel.getUrl());
                mStatusView.setVisibility(View.GONE);

                // A missing "status" extra defaults to -1, so only an explicit 0 makes the read
                // request.
                if (getIntent().hasExtra("notifyId")) {
                    String notifyId = getIntent().getStringExtra("notifyId");
                    int status = getIntent().getIntExtra("status", -1);
                    if (status == 0) {//已读
                        readNotify(notifyId);
                    }
                }

            }
        });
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
                // Share is ignored until the article detail has loaded.
                if (foundModel == null) {
                    return;
                }
                share();
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true tells the WebView
                // the navigation was handled here.
                view.loadUrl(url);
                return true;
            }
        });
        LL_Collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without login, the login screen opens and the collect is not retried afterwards;
                // the like button works the same way.
                if (NewUserData.INSTANCE.getLoginState()) {
                    collect();
                } else {
                    Intent intent = new Intent(activity, LoginNewActivity.class);
                    startActivity(intent);
                }
            }
        });
        LL_Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NewUserData.INSTANCE.getLoginState()) {
                    setLike();
                } else {
                    Intent intent = new Intent(activity, LoginNewActivity.class);
                    startActivity(intent);
                }
            }
        });
        LL_Remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (foundModel == null) {
                    return;
                }
                // RemarkActivity gets the article id as a string, and type "1".
                Intent intent = new Intent(context, RemarkActivity.class);
                intent.putExtra("title", foundModel.getTitle());
                intent.putExtra("id", "" + foundModel.getId());
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void OnBtnClick() {
                loadData();
            }
        });
    }

    /**
     * 文章分享
     */
    private void share() {
        // The dialog is dismissed in both callbacks, so a failed share does not leave it on
        // screen.
        loadingDialog.showLoading(activity, "");
        CommonNet.shareArticle(foundModel.getId(), new CommonNet.OnShareArticleCallBack() {
            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismissDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String imageUrl, String title, String content, String url) {
                loadingDialog.dismissDialog();
                // Shares the url, title, image and text returned by the server, not the fields of
                // foundModel.
                ShareUtils.share(context, activity, url, title, imageUrl, content);
            }
        });
    }

    /**
     * 文章收藏
     */
    private void collect() {
        if (foundModel == null) {
            return;
        }
        // The same call with "0" is made whether the article is being collected or uncollected;
        // the result code is not read.
        CommonNet.collect("" + foundModel.getId(), "0", new CommonNet.OnCollectCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(int code) {
                // Flips the flag locally and moves the count with it: iscollect 1 and collect 5
                // become 0 and 4 with the empty icon, while 0 and 5 become 1 and 6.
                if (foundModel.getIscollect() == 1) {
                    foundModel.setIscollect(0);
                } else {
                    foundModel.setIscollect(1);
                }
                if (foundModel.getIscollect()==1){
                    foundModel.setCollect(foundModel.getCollect() + 1);
                    GlideUtils.load(context,R.mipmap.icon_collection_show,iv_Collect);
                }else {
                    foundModel.setCollect(foundModel.getCollect() - 1);
                    GlideUtils.load(context,R.mipmap.icon_collection_hide,iv_Collect);
                }
                tv_Collect.setText("" + foundModel.getCollect());
            }
        });
    }

    /**
     * 点赞
     */
    private void setLike() {
        if (foundModel == null) {
            return;
        }
        // Same toggle pattern as collect, but through NewCommonNet with "1" as the second
        // argument.
        NewCommonNet.hits("" + foundModel.getId(), "1", new NewCommonNet.OnHitsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLogin(int code, String msg) {

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(int code) {
                // For example, ishits 0 with start 7 becomes ishits 1 with start 8 and the filled
                // icon; a second success reverts to 0 and 7.
                if (foundModel.getIshits() == 1) {
                    foundModel.setIshits(0);
                } else {
                    foundModel.setIshits(1);
                }
                if (foundModel.getIshits()==1){
                    foundModel.setStart(foundModel.getStart() + 1);
                    GlideUtils.load(context,R.mipmap.icon_like_show,iv_Like);
                }else {
                    foundModel.setStart(foundModel.getStart() - 1);
                    GlideUtils.load(context,R.mipmap.icon_like_hide,iv_Like);
                }
                tv_Like.setText("" + foundModel.getStart());
            }
        });
    }

    /**
     * Only a failure reaches the user, as a toast; success changes nothing on screen.
     */
    private void readNotify(String notifyId) {
        CommonNet.readNotify(notifyId, new CommonNet.OnReadNotifyCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code) {
            }
        });
    }

}
