/*
 * Hands each delivered intent, at creation or later, to the shared WeChat API with itself as the
 * event handler, and finishes when the API rejects it or once any request or response arrives.
 * WeChatSDK.initialize must have set the api first.
 */
package com.valvivia.sdk.wechat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valvivia.sdk.wechat.WeChatSDK;

public class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest delivery.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!WeChatSDK.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
