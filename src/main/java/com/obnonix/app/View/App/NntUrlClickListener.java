/*
 * Points AppInfo at a fixed set of service URLs that differs from the countdown's in
 * NewAppServiceURL and NewWebServiceURL, both plain http, then calls LaunchActivity.jump.
 */
package com.obnonix.app.View.App;

import android.view.View;

import com.obnonix.app.Info.AppInfo;

class NntUrlClickListener implements View.OnClickListener {

    final LaunchActivity launchActivity;

    NntUrlClickListener(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public void onClick(View view) {
        AppInfo.NewAppServiceURL = "http://nnt.service.example/";
        AppInfo.AppServiceURL = "https://app.service.example/";
        AppInfo.NewWebServiceURL = "http://bridge.service.example/";
        launchActivity.jump();
    }
}
