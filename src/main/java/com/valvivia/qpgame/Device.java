/*
 * Gathers device and app facts into public static strings when init runs, with the id lookups
 * falling back to empty strings. init takes the first up, non-loopback IPv4 address and its
 * interface's MAC, then density, build info, an MD5 of the first signing certificate and, through
 * readPhone, the telephony ids. androidId reads through the context init stores and gives an empty
 * string before init.
 */
package com.valvivia.qpgame;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.concurrent.Callable;

public class Device {
    public static String ipAddress = "", macAddress = "", dpi = "", phoneNumber = "", serial = "", simSerial = "", imei = "",
            imsi = "", emulatorInfo = "", appSign = "", openInstallData = "";
    private static Context context;

    public static void init(Activity activity, Context ctx) {
        context = ctx;
        try {
            // The label lets a match in the inner loop leave both loops, so only the first
            // suitable address and its MAC are kept.
            search:
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (ni.isUp() && !ni.isLoopback() && address instanceof Inet4Address) {
                        ipAddress = address.getHostAddress();
                        StringBuilder mac = new StringBuilder();
                        for (byte part : ni.getHardwareAddress()) {
                            // Every byte gets a leading colon, and substring(1) below drops the
                            // first one, giving the aa:bb:... form.
                            mac.append(String.format(":%02x", part));
                        }
                        macAddress = mac.substring(1);
                        break search;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        dpi = String.valueOf(activity.getResources().getDisplayMetrics().densityDpi);
        emulatorInfo = String.join(",", Build.FINGERPRINT, Build.HARDWARE, Build.MODEL, Build.PRODUCT);
        appSign = value(() -> AppUtils.md5(activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                PackageManager.GET_SIGNATURES).signatures[0].toByteArray()));
        readPhone(ctx);
    }

    public static void readPhone(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        phoneNumber = value(tm::getLine1Number);
        serial = value(Build::getSerial);
        simSerial = value(tm::getSimSerialNumber);
        imei = value(tm::getDeviceId);
        imsi = value(tm::getSubscriberId);
    }

    /**
     * Turns a null result or any thrown exception, such as a denied permission, into an empty
     * string.
     */
    private static String value(Callable<String> fact) {
        try {
            String value = fact.call();
            return value == null ? "" : value;
        } catch (Exception ex) {
            return "";
        }
    }

    public static int checkEmulator() {
        // Returns 1 when the fingerprint starts with generic, the whole hardware name is goldfish
        // or ranchu, or model plus product contains sdk in any letter case.
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.matches("goldfish|ranchu")
                || (Build.MODEL + Build.PRODUCT).toLowerCase().contains("sdk") ? 1 : 0;
    }

    public static String androidId() {
        return value(() -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String model() {
        return Build.MODEL;
    }

    public static String osVersion() {
        return Build.VERSION.RELEASE;
    }
}
