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

public class d_2 {
    public static String a = "", b = "", d = "", e = "", f = "", g = "", h = "", i = "", j = "", k = "", l = "";
    private static Context context;

    public static void a(Activity activity, Context ctx) {
        context = ctx;
        try {
            search:
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (ni.isUp() && !ni.isLoopback() && address instanceof Inet4Address) {
                        a = address.getHostAddress();
                        StringBuilder mac = new StringBuilder();
                        for (byte part : ni.getHardwareAddress()) {
                            mac.append(String.format(":%02x", part));
                        }
                        b = mac.substring(1);
                        break search;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        d = String.valueOf(activity.getResources().getDisplayMetrics().densityDpi);
        j = String.join(",", Build.FINGERPRINT, Build.HARDWARE, Build.MODEL, Build.PRODUCT);
        k = value(() -> com.valvivia.qpgame.k.md5(activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                PackageManager.GET_SIGNATURES).signatures[0].toByteArray()));
        a(ctx);
    }

    public static void a(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        e = value(tm::getLine1Number);
        f = value(Build::getSerial);
        g = value(tm::getSimSerialNumber);
        h = value(tm::getDeviceId);
        i = value(tm::getSubscriberId);
    }

    private static String value(Callable<String> fact) {
        try {
            String value = fact.call();
            return value == null ? "" : value;
        } catch (Exception ex) {
            return "";
        }
    }

    public static int a() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.matches("goldfish|ranchu")
                || (Build.MODEL + Build.PRODUCT).toLowerCase().contains("sdk") ? 1 : 0;
    }

    public static String f() {
        return value(() -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String l() {
        return Build.MODEL;
    }

    public static String m() {
        return Build.VERSION.RELEASE;
    }
}
