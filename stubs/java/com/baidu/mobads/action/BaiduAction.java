// Stand-in for Baidu's conversion-tracking SDK.
package com.baidu.mobads.action;

import android.util.Log;

import org.json.JSONObject;

public class BaiduAction {
    /**
     * Only logs; Baidu's SDK reports it.
     */
    public static void logAction(String action) { Log.i("BaiduAction", action); }

    public static void logAction(String action, JSONObject params) { Log.i("BaiduAction", action + " " + params); }
}
