package com.bytedance.msdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.adapter.util.Logger;

import java.util.function.Consumer;

/**
 * Stand-in part shared by the interstitial and the rewarded video: a load is answered later on
 * the main looper, failing without a connected network, else filled by the config's next network;
 * the ad is ready from then until it is shown.
 */
public abstract class MediatedAd {
    private final Context context;
    private final String adUnitId;
    private String[] network;
    private boolean ready;

    protected MediatedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    protected void load(AdSlot slot, Runnable onLoad, Consumer<AdError> onFail) {
        Logger.d(TTMediationAdSdk.TAG, "load " + adUnitId + " " + slot);
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                onFail.accept(new AdError(-2, "no network connection"));
                return;
            }
            network = TTMediationAdSdk.nextNetwork();
            ready = true;
            onLoad.run();
        });
    }

    protected void shown() {
        ready = false;
    }

    protected String getAdNetworkName() {
        return network[0];
    }

    public boolean isReady() {
        return ready;
    }

    public int getAdNetworkPlatformId() {
        return Integer.parseInt(network[1]);
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return network[2];
    }
}
