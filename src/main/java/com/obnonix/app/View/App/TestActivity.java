/*
 * Screen built from the activity_test layout. Its four button fields are filled by id from that
 * layout, and every overridden hook except setLayout has an empty body, so this class sets no
 * listener on the buttons.
 */
package com.obnonix.app.View.App;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.obnonix.app.R;

import leo.work.support.Base.Activity.BaseActivity;

/**
 * A bare screen of four buttons, bound by TestActivity_ViewBinding; nothing opens it.
 */
public class TestActivity extends BaseActivity {

    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.btn_4)
    Button btn_4;

    @Override
    protected int setLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
    }
}
