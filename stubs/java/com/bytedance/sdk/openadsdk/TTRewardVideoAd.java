// Stand-in for a loaded Pangle reward video: showing it logs.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTRewardVideoAd {
    private final String codeId;

    TTRewardVideoAd(String codeId) { this.codeId = codeId; }

    public void showRewardVideoAd(Activity activity) { Log.i("TTRewardVideoAd", "showRewardVideoAd " + codeId); }
}
