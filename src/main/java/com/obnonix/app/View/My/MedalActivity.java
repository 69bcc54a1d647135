/*
 * Opens a screen that only inflates activity_medal; every lifecycle hook is empty, so it loads no
 * data and sets no listeners.
 */
package com.obnonix.app.View.My;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obnonix.app.R;

import leo.work.support.Base.Activity.BaseActivity;

/**
 * 勋章成就页面
 */
public class MedalActivity extends BaseActivity {
    /**
     * 进入页面
     * @param activity
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, MedalActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_medal;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }
}
