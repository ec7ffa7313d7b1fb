// Stand-in for the Pangle (穿山甲) ad SDK's entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    public static void init(Context context, TTAdConfig config) { Log.i("TTAdSdk", "init " + config.getAppId()); }

    public static TTAdManager getAdManager() { return new TTAdManager(); }
}
