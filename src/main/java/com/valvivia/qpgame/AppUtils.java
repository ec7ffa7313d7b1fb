/*
 * Static helpers for package lookups, the external storage path, the app version and MD5 digests;
 * the lookup and file helpers return false or an empty string instead of throwing.
 */
package com.valvivia.qpgame;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String sdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String fileMd5(String filePath) {
        try {
            // Reads the whole file into memory; a missing path or any other error gives an empty
            // string.
            return md5(Files.readAllBytes(Paths.get(filePath)));
        } catch (Exception e) {
            return "";
        }
    }

    static String md5(byte[] bytes) throws NoSuchAlgorithmException {
        // A positive BigInteger printed with %032x keeps leading zeros, giving exactly 32
        // lowercase hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
