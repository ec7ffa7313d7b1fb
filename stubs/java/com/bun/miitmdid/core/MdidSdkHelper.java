// Stand-in for the MSA OAID SDK.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isDebug, IIdentifierListener listener) {
        // The real SDK queries the device instead.
        String oaid = System.getProperty("msa.oaid");
        Log.i("MdidSdkHelper", "InitSdk " + oaid);
        listener.OnSupport(oaid != null, () -> oaid);
        return 0;
    }
}
