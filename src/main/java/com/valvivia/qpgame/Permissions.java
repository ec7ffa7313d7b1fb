/*
 * Requests, with request code 1, only those of the phone-state and storage-write permissions not
 * yet granted, and makes no request when both are already held.
 */
package com.valvivia.qpgame;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Arrays;

public class Permissions {
    public static void request(Activity activity) {
        String[] missing = Arrays.stream(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .filter(permission -> activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                .toArray(String[]::new);
        if (missing.length > 0) {
            activity.requestPermissions(missing, 1);
        }
    }
}
