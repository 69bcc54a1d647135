/*
 * Asks at runtime for write access to external storage; each denied permission triggers a request
 * for the whole array under code 101.
 */
package com.obnonix.app.Model.DP

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

//获取权限类
object DPJurisdiction {
    fun GetPermission(activity: Activity) {
        // Before API 23 permissions are granted at install, so nothing is checked.
        if (Build.VERSION.SDK_INT >= 23) {
            val vPermission =
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
            for (str in vPermission)
            {
                if (activity.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED)
                {
                    // The user's answer arrives later in the activity's
                    // onRequestPermissionsResult.
                    activity.requestPermissions(vPermission, 101)
                }
            }
        }
    }
}
