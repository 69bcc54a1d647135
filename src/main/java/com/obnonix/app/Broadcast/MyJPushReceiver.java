/*
 * Handles JPush broadcasts by dispatching on the intent action. Most actions are only logged, and
 * a received notification has its title, alert and extras logged. An opened notification becomes a
 * sticky JPushEvent on EventBus. When no activity is alive, the app's launch intent is started
 * first and the event is posted afterwards; because sticky events stay cached for later
 * subscribers, the screen that comes up can still pick it up.
 */
package com.obnonix.app.Broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obnonix.app.Common.MyActivityManager;
import com.obnonix.app.Model.JPushEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe：接收极光推送的广播
 */

public class MyJPushReceiver extends BroadcastReceiver {

    private static final String TAG = "MyJPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // All branches share one try. Any exception is logged and ends the broadcast.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                //收到Registration Id
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.e("MyJPushReceiver", "接收到推送下来的自定义消息");
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                //接收到通知
                Log.e("MyJPushReceiver", "接收到推送下来的通知");
                Log.e("HELLOWORD_消息", bundle.getString("cn.jpush.android.ALERT"));
                Log.e("HELLOWORD_通知", bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
                Log.e("HELLOWORD_id", bundle.getString("cn.jpush.android.EXTRA"));

                receivingNotification(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.e("MyJPushReceiver", "用户点击打开了通知");
                // The notification's extras JSON carries notifyType.
                JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                // A non-zero count from MyActivityManager, which MyApp's lifecycle callbacks
                // maintain, means the app is running, so only the event is needed.
                if (MyActivityManager.getActivitySize() != 0) {
                    EventBus.getDefault().postSticky(new JPushEvent(jsonObject.getString("notifyType")));
                } else {
                    //启动应用
                    Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage("com.obnonix.app");
                    if (mainIntent != null) {
                        // A BroadcastReceiver context is not an activity, so starting an activity
                        // from it needs a new task.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                        EventBus.getDefault().postSticky(new JPushEvent(jsonObject.getString("notifyType")));
                    }
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.e("MyJPushReceiver", "用户收到到RICH PUSH CALLBACK");
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                Log.e("MyJPushReceiver", "JPush服务连接状态发生改变");
            } else {
                Log.e("MyJPushReceiver", "未处理的Intent");
            }
        } catch (Exception e) {
            Log.e(TAG, "处理推送广播失败", e);
        }

    }


    /**
     * 接到通知后的处理
     */
    private void receivingNotification(Context context, Bundle bundle) throws JSONException {
        // Only logs the title, alert and extras strings; nothing else is done with the
        // notification here.
        Log.e(TAG, " title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        Log.e(TAG, "message : " + bundle.getString("cn.jpush.android.ALERT"));
        Log.e(TAG, "extras : " + bundle.getString("cn.jpush.android.EXTRA"));

    }


}
