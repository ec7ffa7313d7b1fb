/*
 * Once registered on an activity, each connectivity broadcast re-reads NetType and, only when it
 * is NONE, shows a network-disconnected toast through AppActivity.app; other states do nothing.
 */
package com.valvivia.qpgame;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.cocos2dx.javascript.AppActivity;

public class NetWorkStateReceiver extends BroadcastReceiver {
    public static void register(Activity activity) {
        activity.registerReceiver(new NetWorkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("NONE".equals(NetType.get(context))) {
            AppActivity.app.showToast("网络已断开");
        }
    }
}
