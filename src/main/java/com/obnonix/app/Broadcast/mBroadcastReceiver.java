/*
 * Turns notification control broadcasts into EventBus events. The play, close and next actions
 * each post their matching event object, and any other action is ignored.
 */
package com.obnonix.app.Broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obnonix.app.Model.Event.NotificationCloseEvent;
import com.obnonix.app.Model.Event.NotificationNextEvent;
import com.obnonix.app.Model.Event.NotificationPlayEvent;

import org.greenrobot.eventbus.EventBus;

public class mBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // A switch on a String calls equals on the action, so an intent with a null action throws
        // NullPointerException here.
        switch (intent.getAction()) {
            case "com.obnonix.app.action.play":
                EventBus.getDefault().post(new NotificationPlayEvent());
                break;
            case "com.obnonix.app.action.close":
                EventBus.getDefault().post(new NotificationCloseEvent());
                break;
            case "com.obnonix.app.action.next":
                EventBus.getDefault().post(new NotificationNextEvent());
                break;
        }
    }

}
