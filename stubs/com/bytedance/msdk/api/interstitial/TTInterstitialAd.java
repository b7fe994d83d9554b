/*
 * showAd clears readiness, then at once reports show and close to the set listener.
 */
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MediatedAd;

/** Stand-in for a mediated interstitial: shown, it is seen and then closed. */
public class TTInterstitialAd extends MediatedAd {
    private TTInterstitialAdListener listener;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        load(adSlot, callback::onInterstitialLoad, callback::onInterstitialLoadFail);
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        shown();
        listener.onInterstitialShow();
        listener.onInterstitialClosed();
    }
}
