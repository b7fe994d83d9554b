package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MediatedAd;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for a mediated rewarded video: loaded, it is cached at once; shown, it plays to the
 * end, grants its reward and closes.
 */
public class TTRewardAd extends MediatedAd {

    public TTRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        load(adSlot, () -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        shown();
        listener.onRewardedAdShow();
        listener.onVideoComplete();
        Map<String, Object> customData = new HashMap<>();
        customData.put("adnName", getAdNetworkName());
        customData.put("transId", UUID.randomUUID().toString());
        listener.onRewardVerify(new RewardItem(customData));
        listener.onRewardedAdClosed();
    }
}
