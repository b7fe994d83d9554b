package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.adapter.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mediation ad SDK, an ad service that can't run here. Its mediation config
 * arrives on the main looper after initialize; until then loads wait in the kept callbacks.
 */
public final class TTMediationAdSdk {
    static final String TAG = "TTMediationSdk";
    /** The config's ad networks: name, platform id and eCPM. They fill loads in turn. */
    private static final String[][] NETWORKS = {{"pangle", "1", "120.00"}, {"gdt", "2", "95.50"}};

    private static boolean configLoaded;
    private static int fills;
    private static final List<TTSettingConfigCallback> waiting = new ArrayList<>();

    public static void initialize(Context context, String appId, String appName, boolean debugLog) {
        configLoaded = false;
        fills = 0;
        waiting.clear();
        Logger.d(TAG, "initialized appId=" + appId + ", appName=" + appName + ", debugLog=" + debugLog);
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            Logger.d(TAG, "mediation config loaded");
            for (TTSettingConfigCallback callback : waiting) {
                callback.configLoad();
            }
            waiting.clear();
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        waiting.add(callback);
    }

    static String[] nextNetwork() {
        return NETWORKS[fills++ % NETWORKS.length];
    }
}
