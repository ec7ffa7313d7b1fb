/*
 * Adds nothing to WechatHandlerActivity; it only gives that handler a class in this package.
 */
package com.valvivia.qpgame.zjqy.wxapi;

import com.valvivia.sdk.wechat.wxapi.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
}
