package com.obnonix.app.Common;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Small helpers shared by the screens.
 */
public class Tool {

    /**
     * The name of the process this code runs in; the main process bears the package name.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
