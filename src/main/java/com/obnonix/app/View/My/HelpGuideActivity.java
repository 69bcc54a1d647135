/*
 * Shows a static help guide whose only behaviour is LL_back finishing the activity; everything it
 * displays comes from the activity_help_guide layout. startFrom() opens it from any activity with
 * a plain intent that carries no extras.
 */
package com.obnonix.app.View.My;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obnonix.app.R;

import leo.work.support.Base.Activity.BaseActivity;

/**
 * 帮助详情
 */
public class HelpGuideActivity extends BaseActivity {
    @BindView(R.id.LL_back)
    LinearLayout LL_back;

    public static void startFrom(Activity activity){
        activity.startActivity(new Intent(activity,HelpGuideActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_help_guide;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
