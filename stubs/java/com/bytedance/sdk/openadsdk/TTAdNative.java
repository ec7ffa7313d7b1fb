// Stand-in for the Pangle ad SDK's loader.
package com.bytedance.sdk.openadsdk;

import android.util.Log;

public class TTAdNative {
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        Log.i("TTAdNative", "loadRewardVideoAd " + slot.getCodeId());
        // Calls back at once, unlike Pangle's asynchronous network load.
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.getCodeId()));
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
