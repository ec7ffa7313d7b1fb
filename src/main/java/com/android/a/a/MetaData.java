/*
 * Reads one entry of this app's manifest meta-data and returns it through toString, or the default
 * when the key has no value or the package lookup fails.
 */
package com.android.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class MetaData {
    public static String get(Context context, String key, String defaultValue) {
        try {
            Object value = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
            return value == null ? defaultValue : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}
