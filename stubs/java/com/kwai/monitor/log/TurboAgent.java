// Stand-in for Kuaishou's Turbo attribution SDK.
package com.kwai.monitor.log;

import android.content.Context;
import android.util.Log;

/**
 * Each call only logs here; Kuaishou's SDK reports the event.
 */
public class TurboAgent {
    public static void init(TurboConfig config) { Log.i("TurboAgent", "init " + config); }

    public static void onAppActive() { Log.i("TurboAgent", "onAppActive"); }

    public static void onRegister() { Log.i("TurboAgent", "onRegister"); }

    public static void onPay(double cost) { Log.i("TurboAgent", "onPay " + cost); }

    public static void onPageResume(Context context) { Log.i("TurboAgent", "onPageResume"); }

    public static void onPagePause(Context context) { Log.i("TurboAgent", "onPagePause"); }
}
