/*
 * Base activity that fixes the screen to portrait and runs subclass hooks in one order during
 * onCreate: layout, view binding, initData, initViews, status-bar flags, loadData, initListener.
 * It also tracks foreground state in hasFront and reports resume and pause to MobclickAgent
 * analytics.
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
 * 父Activity：与ProActivity相同的生命周期，loadData不带参数
 */
public abstract class BaseActivity extends Activity {

    public Activity activity;
    public Context context;
    public boolean isLoading = false;
    public boolean hasFront = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout is set before ButterKnife.bind, so the @BindView fields are bound before
        // initData.
        setContentView(setLayout());
        ButterKnife.bind(this);
        context = this;
        activity = this;

        initData();
        initViews(savedInstanceState);
        //状态栏浅色背景、深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        loadData();
        initListener();
    }

    /**
     * 标记当前是否处于前台
     */
    @Override
    protected void onResume() {
        super.onResume();
        hasFront = true;
        // The analytics calls are paired: each onResume report is closed by the matching one in
        // onPause.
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
    protected abstract void loadData();

    /**
     * 绑定监听事件
     */
    protected abstract void initListener();

    /**
     * 跳转Activity
     */
    public void jumpToActivity(Class t) {
        // Starts the target with a bare intent: no extras or flags.
        Intent intent = new Intent(BaseActivity.this, t);
        startActivity(intent);
    }

}
