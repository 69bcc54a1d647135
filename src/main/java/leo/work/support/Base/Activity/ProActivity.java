/*
 * Base screen that locks portrait orientation, inflates the subclass layout and binds its views
 * with ButterKnife. It then runs the subclass hooks in a fixed order: initData, initViews, a first
 * loadData(true, false), then initListener. It also records whether the screen is in the
 * foreground and reports each resume and pause to MobclickAgent.
 */
package leo.work.support.Base.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

/**
 * 父Activity
 */
public abstract class ProActivity extends Activity {

    /**
     * Both fields hold this instance and are set before initData runs, so every hook can use them.
     */
    public Activity activity;
    public Context context;
    public boolean isLoading = false;
    public boolean hasFront = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The content view has to exist before ButterKnife.bind, because bind looks up the
        // subclass's annotated views inside it.
        setContentView(setLayout());
        ButterKnife.bind(this);
        context = this;
        activity = this;

        initData();
        initViews(savedInstanceState);
        //状态栏浅色背景、深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The first load runs after initViews, so loaded data can go straight into views that
        // already exist; listeners are attached only after it.
        loadData(true, false);
        initListener();
    }

    /**
     * 标记当前是否处于前台
     */
    @Override
    protected void onResume() {
        super.onResume();
        // True only between onResume and onPause, matching the paired MobclickAgent calls.
        hasFront = true;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasFront = false;
        MobclickAgent.onPause(this);
    }


    /**
     * 设置布局
     */
    protected abstract int setLayout();


    /**
     * 初始化数据对象
     */
    protected abstract void initData();


    /**
     * 初始化控件
     */
    protected abstract void initViews(Bundle savedInstanceState);


    /**
     * 获取数据，刷新
     */
    protected abstract void loadData(boolean isNeedUiDataEvent, boolean isLoadImg);


    /**
     * 绑定监听事件
     */
    protected abstract void initListener();


    /**
     * 跳转Activity
     */
    public void jumpToActivity(Class t) {
        Intent intent = new Intent(ProActivity.this, t);
        startActivity(intent);
    }

}
