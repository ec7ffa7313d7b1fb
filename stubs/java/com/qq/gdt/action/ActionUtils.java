// Stand-in for Tencent GDT's conversion actions.
package com.qq.gdt.action;

import android.util.Log;

import java.util.Arrays;

/**
 * Each call only logs here; GDT's SDK reports the conversion.
 */
public class ActionUtils {
    public static void onRegister(String method, boolean success) { Log.i("ActionUtils", "register " + method + " " + success); }

    public static void onLogin(String method, boolean success) { Log.i("ActionUtils", "login " + method + " " + success); }

    public static void onPurchase(String type, String name, String id, int num, String channel, String currency,
                                  int value, boolean success) {
        Log.i("ActionUtils", "purchase " + Arrays.asList(type, name, id, num, channel, currency, value, success));
    }
}
