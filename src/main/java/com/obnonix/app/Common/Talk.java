/*
 * Thin wrappers over Log.d and Toast: the one-argument log uses a fixed tag, and the two toast
 * helpers differ only in duration.
 */
package com.obnonix.app.Common;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 自定义吐司
 * */

public class Talk {

    /**
     * Default tag for log(String). Use log(String, String) to pick another tag.
     */
    private static final String TAG = "msgg";
    /***
     * 输出日志
     * */
    public static void log(String message){
        Log.d(TAG,message);
    }
    /***
     * 输出日志
     * */
    public static void log(String tag,String message){
        Log.d(tag,message);
    }

    /***
     * 短暂吐司
     * */
    public static void talkShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /***
     * 持久吐司
     * */
    public static void talkLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


}
