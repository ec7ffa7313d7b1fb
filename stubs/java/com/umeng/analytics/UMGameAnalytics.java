// Stand-in for Umeng's game analytics.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class UMGameAnalytics {
    public static void init(Context context) { Log.i("UMGameAnalytics", "init"); }
}
