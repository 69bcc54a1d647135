/*
 * Points AppInfo at a fixed set of service URLs, matching the countdown's except for
 * AppServiceURL, then calls LaunchActivity.jump to cancel the countdown and open MainActivity.
 */
package com.obnonix.app.View.App;

import android.view.View;

import com.obnonix.app.Info.AppInfo;

class BuildUrlClickListener implements View.OnClickListener {

    final LaunchActivity launchActivity;

    BuildUrlClickListener(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public void onClick(View view) {
        AppInfo.NewAppServiceURL = "https://api2.service.example/";
        AppInfo.AppServiceURL = "http://build.service.example/";
        AppInfo.NewWebServiceURL = "https://nht.service.example/";
        launchActivity.jump();
    }
}
