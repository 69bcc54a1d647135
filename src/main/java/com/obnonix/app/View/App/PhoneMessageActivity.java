/*
 * Displays the app's version and device details: the system version, the model, the brand, the
 * version code and an id from PackageUtils. Views are looked up by hand in initData instead of
 * through a binding class, and initListener relies on that lookup having run. The version label
 * depends on which of two fixed service URLs AppInfo.NewAppServiceURL holds.
 */
package com.obnonix.app.View.App;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obnonix.app.Info.AppInfo;
import com.obnonix.app.Model.DP.PackageUtils;
import com.obnonix.app.R;

import leo.work.support.Base.Activity.BaseActivity;

@SuppressWarnings("ALL")
public class PhoneMessageActivity extends BaseActivity {
    private TextView tv_message_version;
    private TextView tv_message_versioncode;
    private TextView tv_message_phoneid;

    private TextView tv_message_phoneVersion;
    private TextView tv_message_phoneType;
    private TextView tv_message_phoneManufacturer;
    private View v_phone_message_return;


    @Override
    protected int setLayout() {
        return R.layout.activity_phone_message;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // The fields are filled here, so initListener's use of v_phone_message_return relies on
        // initData running before it.
        tv_message_version = findViewById(R.id.tv_message_version);

        tv_message_phoneVersion = findViewById(R.id.tv_message_phoneVersion);
        tv_message_phoneType = findViewById(R.id.tv_message_phoneType);
        tv_message_phoneManufacturer = findViewById(R.id.tv_message_phoneManufacturer);
        v_phone_message_return = findViewById(R.id.v_phone_message_return);
        tv_message_versioncode = findViewById(R.id.tv_message_versioncode);
        tv_message_phoneid = findViewById(R.id.tv_message_phoneid);
        // The label text depends on which of two service URLs is configured; if the URL matches
        // neither, the view keeps its layout text.
        if (AppInfo.NewAppServiceURL.equals("http://nt.app.example/")) {
            tv_message_version.setText("App版本：2.1.1");
        } else if (AppInfo.NewAppServiceURL.equals("https://api2.app.example/")) {
            tv_message_version.setText("当前版本：2.1.1");
        }
        tv_message_phoneVersion.setText(PackageUtils.getSystemVersion());
        tv_message_phoneType.setText(PackageUtils.getSystemModel());
        tv_message_phoneManufacturer.setText(PackageUtils.getDeviceBrand());
        // The version code is converted to a String because setText with an int is treated as a
        // string resource id.
        tv_message_versioncode.setText(String.valueOf(PackageUtils.getVersionCode(context)));
        // The value comes from PackageUtils.getNewUniquePsuedoID and is shown as returned.
        tv_message_phoneid.setText(PackageUtils.getNewUniquePsuedoID());
    }

    @Override
    protected void initListener() {
        v_phone_message_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
