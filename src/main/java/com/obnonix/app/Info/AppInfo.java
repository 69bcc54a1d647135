package com.obnonix.app.Info;

import android.content.Context;

/**
 * Service addresses and the keys of the outside services. LaunchActivity sets the addresses when
 * its countdown ends; until then they hold the same defaults.
 */
public class AppInfo {
    /** Old API (envelope {status:{code,message},data}). */
    public static String AppServiceURL = "https://app.service.example/";
    /** New API (envelope {code,message,data}). */
    public static String NewAppServiceURL = "https://api2.service.example/";
    /** H5 pages. */
    public static String NewWebServiceURL = "https://nht.service.example/";

    public static String getBuglyAppId(Context context) {
        return "YOUR_BUGLY_APP_ID";
    }

    public static String getPuGongYing_API_KEY(Context context) {
        return "YOUR_PGYER_API_KEY";
    }

    public static String getPuGongYing_APP_KEY(Context context) {
        return "YOUR_PGYER_APP_KEY";
    }
}
