/*
 * Starts the TTAdSdk ad library with a config whose only setting is the given app id.
 */
package com.a;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdk {
    public static void init(Context context, String appId) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
    }
}
