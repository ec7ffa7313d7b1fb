// Stand-in for Bytedance's AppLog attribution SDK.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class AppLog {
    /**
     * Only logs; the real AppLog starts event reporting.
     */
    public static void init(Context context, InitConfig config) { Log.i("AppLog", "init " + config); }

    public static void setHeaderInfo(HashMap<String, Object> header) { Log.i("AppLog", "setHeaderInfo " + header); }

    public static void onResume(Context context) { Log.i("AppLog", "onResume"); }

    public static void onPause(Context context) { Log.i("AppLog", "onPause"); }
}
