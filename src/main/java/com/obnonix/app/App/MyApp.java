/*
 * Sets up the application process. JPush registration runs in every process. Only the process
 * whose name equals the package name fills the static fields, builds the ObjectBox store,
 * initializes the DAO classes and the third-party SDKs, and registers itself for activity
 * lifecycle callbacks. Those callbacks add each created activity to MyActivityManager and remove
 * it on destroy, which keeps the activity count that MyJPushReceiver checks. The static getters
 * for the application, the store and the WeChat API return null until onCreate has finished in the
 * main process.
 */
package com.obnonix.app.App;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.avos.avoscloud.AVOSCloud;
import com.obnonix.app.Common.MyActivityManager;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Dao.AppConfigDao;
import com.obnonix.app.Dao.DownLoadDao;
import com.obnonix.app.Dao.SettingConfigDao;
import com.obnonix.app.Info.AppInfo;
import com.obnonix.app.Model.SQL.MyObjectBox;
import com.obnonix.app.R;
import com.facebook.fresco.helper.Phoenix;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import io.objectbox.BoxStore;

import leo.work.support.Support.ToolSupport.LeoSupport;

public class MyApp extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Assigned only in the main process inside onCreate, so every other process sees null here.
     */
    public static MyApp application;
    public static BoxStore boxStore;

    private static IWXAPI mWxApi;
    public static int mTimer;
    /**
     * 支持最小的API版本
     */
    public static final int minSdkVersion = 21;

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化极光推送
        JPushInterface.setDebugMode(false);
        // This runs before the process check, so every process started for this package
        // initializes JPush, not only the main one.
        JPushInterface.init(this);

        // True only in the process whose name equals the package name; any other process skips the
        // rest of the setup below.
        boolean flag = Tool.getCurrentProcessName(this).equals(getPackageName());

        if (flag) {
            application = this;
            // From here on, MyApp receives the lifecycle events of every activity in this process,
            // which keeps MyActivityManager's list current.
            registerActivityLifecycleCallbacks(this);

            //数据库
            boxStore = MyObjectBox.builder().androidContext(this).build();

            //腾讯bugly
            CrashReport.initCrashReport(getApplicationContext(), AppInfo.getBuglyAppId(this), false);
            //顶部标题栏
            LeoSupport.initTopBar(R.color.white, R.mipmap.icon_back, R.color.textBlack, R.color.textBlack);

            //初始化Dao
            AppConfigDao.init();
            DownLoadDao.init();
            SettingConfigDao.init();

            //注册到微信
            registToWX();

            //初始化MobSDK
            MobSDK.init(this);

            //Fresco初始化
            Phoenix.init(this);

            /** 初始化图片加载器ImageLoader */
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration
                    .createDefault(this);
            ImageLoader.getInstance().init(configuration);

            //初始化FileDownloader
            FileDownloader.setupOnApplicationOnCreate(this)
                    .connectionCreator(new FileDownloadUrlConnection
                            .Creator(new FileDownloadUrlConnection.Configuration()
                            .connectTimeout(15_000)
                            .readTimeout(15_000))).commit();


            //初始化LeanCloud
            AVOSCloud.initialize(this, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");


            //初始化友盟sdk
            UMConfigure.init(this,"YOUR_UMENG_APP_KEY",
                    "android",0,"");
        }
    }

    private void registToWX() {
        // The third argument asks the SDK to check the app signature. registerApp with the same id
        // follows, and the instance is kept in mWxApi for getIWXAPI.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static MyApp getApplication() {
        return application;
    }

    public static Context getContext() {
        // This dereferences application, so it can only be called after onCreate has run in the
        // main process; anywhere else it throws NullPointerException.
        return application.getApplicationContext();
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }

    public static IWXAPI getIWXAPI() {
        return mWxApi;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Activities are added on creation and removed in onActivityDestroyed, so the manager
        // tracks the activities of this process that are created and not yet destroyed.
        MyActivityManager.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        MyActivityManager.removeActivity(activity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can be loaded by the SDK
        // setup that follows.
        MultiDex.install(this);
    }
}
