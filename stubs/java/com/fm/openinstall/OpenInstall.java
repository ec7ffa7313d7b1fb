// Stand-in for the OpenInstall SDK.
package com.fm.openinstall;

import android.content.Context;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static void init(Context context) { Log.i("OpenInstall", "init"); }

    public static void getInstall(AppInstallAdapter adapter) {
        Log.i("OpenInstall", "getInstall");
        // Data comes from the openinstall.data system property, not OpenInstall's server.
        adapter.onInstall(new AppData(System.getProperty("openinstall.data", "")));
    }
}
