package com.obnonix.app.Common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.File;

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

    /**
     * True for null and for text that is empty or only blanks.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Ends the gesture a list request answered: "下拉刷新" (pull down) ends the refresh, "上拉加载更多"
     * (pull up) the load-more; before any gesture (any other text) both are ended, e.g. after
     * autoRefresh.
     */
    public static void loadMoreOver(String loadType, PullToRefreshLayout layout) {
        if (layout == null) {
            return;
        }
        if ("下拉刷新".equals(loadType)) {
            layout.finishRefresh();
        } else if ("上拉加载更多".equals(loadType)) {
            layout.finishLoadMore();
        } else {
            layout.finishRefresh();
            layout.finishLoadMore();
        }
    }

    /**
     * The last path segment of a URL, without its query: the file name a download is saved as.
     */
    public static String getNameFromUrl(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static int getWindow_Height(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getWindow_Width(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void Copy(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean hasFile(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * The percent (0 to 100) of a DownloadManager download done so far; 0 while its size is not
     * known.
     */
    public static int getProgress(DownloadManager manager, long downloadId) {
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return 0;
        }
        try {
            if (!cursor.moveToFirst()) {
                return 0;
            }
            long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            return total > 0 ? (int) (done * 100 / total) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Lets the package installer read the downloaded file.
     */
    public static void setPermission(String path) {
        File file = new File(path);
        file.setReadable(true, false);
    }

    /**
     * Opens the package installer on the downloaded apk (through the app's FileProvider).
     */
    public static void installNormal(Context context, String apkPath) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Opens the address in the browser.
     */
    public static void openURL(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The free space, in bytes, where the app keeps its downloads.
     */
    public static long getMemoryInfoForLong(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = Environment.getDataDirectory();
        }
        StatFs stat = new StatFs(dir.getPath());
        return stat.getAvailableBytes();
    }

    /**
     * The free space of getMemoryInfoForLong, for people (e.g. "1.20 GB").
     */
    public static String getMemoryInfo(Context context) {
        return Formatter.formatFileSize(context, getMemoryInfoForLong(context));
    }
}
