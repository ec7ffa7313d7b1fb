// Stand-in for Umeng's push agent.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    /**
     * Returns a new agent; Umeng's is shared.
     */
    public static PushAgent getInstance(Context context) { return new PushAgent(); }

    public void onAppStart() { Log.i("PushAgent", "onAppStart"); }
}
