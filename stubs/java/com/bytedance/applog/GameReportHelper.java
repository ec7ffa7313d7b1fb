// Stand-in for Bytedance AppLog's game event reports.
package com.bytedance.applog;

import android.util.Log;

import java.util.Arrays;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) { Log.i("GameReportHelper", "register " + method + " " + success); }

    public static void onEventLogin(String method, boolean success) { Log.i("GameReportHelper", "login " + method + " " + success); }

    /**
     * Only logs the arguments; the real helper reports a purchase event.
     */
    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency,
                                       boolean success, int amount) {
        Log.i("GameReportHelper", "purchase " + Arrays.asList(type, name, id, num, channel, currency, success, amount));
    }
}
