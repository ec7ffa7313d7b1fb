// Stand-in for Umeng's Cocos push bridge.
package com.umeng.push;

import android.app.Activity;
import android.util.Log;

public class CCUMPushController {
    public static void initPushSDK(Activity activity) { Log.i("CCUMPushController", "initPushSDK"); }
}
