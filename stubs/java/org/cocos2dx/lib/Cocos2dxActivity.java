// Stand-in for the Cocos2d-x engine's activity: loads the native stand-in, shows onCreateView().
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() { return sContext; }

    public void setEnableVirtualButton(boolean value) { Log.i("Cocos2dxActivity", "setEnableVirtualButton " + value); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("cocos2djs");
        sContext = this;
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() { return new Cocos2dxGLSurfaceView(this); }

    // The stand-in has no GL thread: the task runs on the UI thread.
    public void runOnGLThread(Runnable task) { runOnUiThread(task); }
}
