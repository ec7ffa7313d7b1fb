/*
 * Creates the shared WeChat API from the WX_APPID manifest entry and registers that id; the static
 * api stays null until initialize runs.
 */
package com.valvivia.sdk.wechat;

import android.app.Activity;

import com.android.a.a.MetaData;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatSDK {
    public static IWXAPI api;

    public static void initialize(Activity activity) {
        String appId = MetaData.get(activity, "WX_APPID", "");
        api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
    }
}
