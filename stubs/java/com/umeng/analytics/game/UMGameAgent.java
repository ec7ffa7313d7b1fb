// Stand-in for Umeng's game agent.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Only logs; Umeng tracks sessions.
 */
public class UMGameAgent {
    public static void onResume(Context context) { Log.i("UMGameAgent", "onResume"); }

    public static void onPause(Context context) { Log.i("UMGameAgent", "onPause"); }
}
