package com.obnonix.app.Model.DP;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.Event.RefreshViewEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Helpers of the new screens: the expired-session prompt and sign-out, the clipboard, the
 * keyboard, and saving pictures to the gallery.
 */
public class DPUtils {
    private static final String LOGIN_ACTIVITY = "com.obnonix.app.View.My.LoginNew.LoginNewActivity";
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Tells the user the session has expired (the server answered 10 or 11): the user is signed out
     * and offered to sign in again. type 0 is a page that needs the user, so it closes when the
     * prompt is declined; type 1 stays open. NewUserData.offline is 1 while the prompt shows, so
     * a page's other requests do not stack more prompts.
     */
    public static void showLogout(final Activity activity, final int type, View view) {
        if (activity == null || activity.isFinishing() || NewUserData.INSTANCE.getOffline() == 1) {
            return;
        }
        NewUserData.INSTANCE.setOffline(1);
        logout(activity);
        new AlertDialog.Builder(activity)
                .setTitle("登录已失效")
                .setMessage("您的登录已过期，请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NewUserData.INSTANCE.setOffline(0);
                        activity.startActivity(new Intent().setClassName(activity, LOGIN_ACTIVITY));
                        if (type == 0) {
                            activity.finish();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NewUserData.INSTANCE.setOffline(0);
                        if (type == 0) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Signs the user of the new API out: the user in memory and the stored session are cleared,
     * and the pages that show the user redraw.
     */
    public static void logout(Context context) {
        NewUserData.INSTANCE.clearData();
        SharedPreferences.Editor editor = context.getSharedPreferences("NewUserData", Context.MODE_PRIVATE).edit();
        editor.putBoolean("islogin", false);
        editor.putString("token", "");
        editor.commit();
        EventBus.getDefault().post(new RefreshViewEvent());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Saves a picture that a web page hands over: an http(s) address is fetched first, anything
     * else is taken as Base64 (with or without its "data:image/...;base64," head).
     */
    public static void saveImage(final Activity activity, String image) {
        if (image == null || image.isEmpty()) {
            return;
        }
        if (!image.startsWith("http")) {
            saveImageToGallery(activity, saveImagebase64(image));
            return;
        }
        OkHttpUtils.get().url(image).build().execute(
                new FileCallBack(activity.getCacheDir().getAbsolutePath(), System.currentTimeMillis() + ".img") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        saveImageToGallery(activity, BitmapFactory.decodeFile(file.getAbsolutePath()));
                        file.delete();
                    }
                });
    }

    /**
     * The picture of a Base64 text, or null when it is not one.
     */
    public static Bitmap saveImagebase64(String base64) {
        if (base64 == null) {
            return null;
        }
        int comma = base64.indexOf("base64,");
        String data = comma >= 0 ? base64.substring(comma + "base64,".length()) : base64;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Adds the picture to the gallery and says whether it worked. The context is typed Object
     * because one caller hands over ObjectBox's android context.
     */
    public static void saveImageToGallery(Object context, Bitmap bitmap) {
        Context c = (Context) context;
        String uri = null;
        if (bitmap != null) {
            uri = MediaStore.Images.Media.insertImage(c.getContentResolver(), bitmap,
                    "IMG_" + System.currentTimeMillis(), null);
        }
        Toast.makeText(c, uri != null ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * The first frame of a video on the net, or null.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static void verifyStoragePermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
        }
    }
}
