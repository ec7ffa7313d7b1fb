// Stand-in for Tencent GDT's action log.
package com.qq.gdt.action;

import android.util.Log;

public class GDTAction {
    public static void logAction(String action) { Log.i("GDTAction", action); }
}
