/*
 * Stores the latest battery percentage from battery broadcasts in a static field and returns it as
 * text, 0 before any broadcast.
 */
package com.valvivia.qpgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryBroadcastReceiver extends BroadcastReceiver {
    private static int level;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Integer math: level 30 of scale 200 gives 15.
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    public static String getLevel() {
        return String.valueOf(level);
    }
}
