/*
 * Keeps at most one reward-video ad in static fields. init must run first to store the activity
 * and create the loader; load keeps whatever ad its callback delivers, and show plays it on the UI
 * thread.
 */
package com.a;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideo {
    private static Activity activity;
    private static TTAdNative adNative;
    private static TTRewardVideoAd rewardVideoAd;

    public static void init(Activity act) {
        activity = act;
        adNative = TTAdSdk.getAdManager().createAdNative(act);
    }

    public static void load(String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setOrientation(orientation).build();
        adNative.loadRewardVideoAd(adSlot, ad -> rewardVideoAd = ad);
    }

    public static void show() {
        activity.runOnUiThread(() -> {
            if (rewardVideoAd != null) {
                rewardVideoAd.showRewardVideoAd(activity);
                // Cleared after playing, so another show does nothing until a new load delivers an
                // ad.
                rewardVideoAd = null;
            }
        });
    }
}
