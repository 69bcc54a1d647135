package leo.work.support.Base.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

/**
 * 带Fragment管理的父Activity
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    public Activity activity;
    public Context context;
    public FragmentManager mFragmentManager;
    /**
     * Tag of the fragment selectFragment shows now.
     */
    public String mFragmentTAG;
    /**
     * True gives a light status bar with dark icons; a screen with a dark or picture header sets
     * it false in initData.
     */
    public boolean isAllowBlack = true;
    public boolean isLoading = false;
    public boolean hasFront = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(setLayout());
        ButterKnife.bind(this);
        context = this;
        activity = this;
        mFragmentManager = getSupportFragmentManager();

        initData();
        initViews(savedInstanceState);
        if (isAllowBlack) {
            //状态栏浅色背景、深色图标
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        loadData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    protected abstract void loadData();

    /**
     * 绑定监听事件
     */
    protected abstract void initListener();

    /**
     * 显示tag对应的Fragment（首次时添加到containerId），隐藏当前显示的那个
     */
    public void selectFragment(int containerId, Fragment fragment, String tag) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Fragment current = mFragmentTAG == null ? null : mFragmentManager.findFragmentByTag(mFragmentTAG);
        // A fragment restored by the system after the activity was recreated stands in for the new
        // instance under the same tag.
        Fragment added = mFragmentManager.findFragmentByTag(tag);
        Fragment target = added != null ? added : fragment;
        if (current != null && current != target) {
            transaction.hide(current);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(containerId, target, tag);
        }
        mFragmentTAG = tag;
        // Done at once, so the tab's views are there as soon as the tab is tapped.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 恢复Fragment：隐藏tag以外的所有Fragment（如被系统重建后全部显示出来的那些）
     */
    public void recoveryFragmet(String tag) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment.getTag() != null && !fragment.getTag().equals(tag)) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 跳转Activity
     */
    public void jumpToActivity(Class t) {
        Intent intent = new Intent(BaseFragmentActivity.this, t);
        startActivity(intent);
    }

}
