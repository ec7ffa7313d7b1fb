package com.a;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class a_2 {
    private static Activity activity;
    private static TTAdNative adNative;
    private static TTRewardVideoAd rewardVideoAd;

    public static void a(Activity act) {
        activity = act;
        adNative = TTAdSdk.getAdManager().createAdNative(act);
    }

    public static void a(String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setOrientation(orientation).build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("a_2", "reward video " + code + " " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
            }
        });
    }

    public static void a() {
        activity.runOnUiThread(() -> {
            if (rewardVideoAd != null) {
                rewardVideoAd.showRewardVideoAd(activity);
                rewardVideoAd = null;
            }
        });
    }
}
