// Stand-in for Bytedance's Hume channel reader.
package com.bytedance.hume.readapk;

import android.content.Context;
import android.util.Log;

public class HumeSDK {
    public static String getChannel(Context context) {
        Log.i("HumeSDK", "getChannel");
        return System.getProperty("hume.channel", "");
    }

    /**
     * Fixed text, not the real version.
     */
    public static String getVersion() { return "stand-in"; }
}
