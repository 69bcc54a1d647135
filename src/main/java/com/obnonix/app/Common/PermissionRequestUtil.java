/*
 * Requests Android runtime permissions for one activity and reports the outcome through
 * OnPermissionsListener. requestPermissions asks the system only for permissions not yet granted,
 * and it stores the request code and the dialog tip. The activity must forward its
 * onRequestPermissionsResult to this object, which checks the code and calls onGranted. On a
 * denial, it first shows the tip dialog with a shortcut to the app's settings page and then calls
 * onDenied. Set the listener before requesting, because an already granted set reports onGranted
 * at once.
 */
package com.obnonix.app.Common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PermissionRequestUtil
 * @Description: 权限申请工具类，请求权限时输入自己的提示
 */
public class PermissionRequestUtil {

    // 默认的权限请求码
    public static final int DEFAULT_REQUEST_CODE = 1;

    // 权限申请结果监听
    OnPermissionsListener onPermissionsListener;
    // 权限申请结果弹出的对话框提示
    String dialogTip = "";
    // 默认的权限请求码
    int requestPermissionCode = DEFAULT_REQUEST_CODE;
    Activity activity;

    public PermissionRequestUtil(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String[] permissions, String dialogTip) {
        // Uses the stored code, which is DEFAULT_REQUEST_CODE until a call with an explicit code
        // replaces it.
        requestPermissions(permissions, requestPermissionCode, dialogTip);
    }

    /**
     * 申请权限
     *
     * @param permissions 申请的权限数组
     * @param pCode       权限申请唯一码
     * @param dialogTip   提示
     */
    public void requestPermissions(String[] permissions, int pCode, String dialogTip) {
        List<String> applyList = new ArrayList<>();
        int permissionsLen = permissions.length;
        this.requestPermissionCode = pCode;
        this.dialogTip = dialogTip;

        // Example: asking for camera and storage when camera is already granted sends only storage
        // to the system.
        for (int i = 0; i < permissionsLen; i++) {
            if (ActivityCompat.checkSelfPermission(activity,
                    permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                applyList.add(permissions[i]);
            }
        }
        if (!applyList.isEmpty()) // 有未授权的权限
            ActivityCompat.requestPermissions(activity, applyList.toArray(
                    new String[applyList.size()]), pCode);
        else { // 所有权限都授权
            // When nothing is missing, this is called before the method returns, and no system
            // dialog appears.
            if (onPermissionsListener != null)
                onPermissionsListener.onGranted();
        }
    }


    /**
     * 权限接受
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 结果数组
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 判断是否为当前界面的权限申请
        if (requestCode == requestPermissionCode && grantResults.length > 0) {
            // Only a result whose code matches the last request and that carries entries gets
            // here. An empty array, as delivered when the request is interrupted, is ignored.
            int grantedCount = 0; // 允许的权限个数

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                }
            }

            // Example: three results with two granted give 2 against 3, so the denied branch runs.
            if (grantedCount == grantResults.length) {
                if (onPermissionsListener != null)
                    onPermissionsListener.onGranted();
            } else {
                // 未授权
                if (onPermissionsListener != null) {
                    // The dialog and onDenied only happen when a listener is set; with none, a
                    // denial has no visible effect.
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setMessage(dialogTip)
                            .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    // Opens the system details page for this package, where the
                                    // user can grant the permissions by hand.
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                    activity.startActivity(intent);
                                }
                            })
                            .setNegativeButton("我知道了", null)
                            .create();
                    dialog.show();
                    onPermissionsListener.onDenied();
                }
            }

        }
    }


    /**
     * 设置权限监听
     */
    public void setOnPermissionsListener(OnPermissionsListener onPermissionsListener) {
        this.onPermissionsListener = onPermissionsListener;
    }

    public interface OnPermissionsListener {
        // 授权
        public void onGranted();

        // 拒绝授权
        public void onDenied();
    }
}
