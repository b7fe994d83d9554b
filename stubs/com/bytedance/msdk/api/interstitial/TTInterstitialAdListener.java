package com.bytedance.msdk.api.interstitial;

/** Stand-in: the events of a shown interstitial. */
public interface TTInterstitialAdListener {
    void onInterstitialShow();

    void onInterstitialAdClick();

    void onInterstitialClosed();

    void onAdOpened();

    void onAdLeftApplication();
}
