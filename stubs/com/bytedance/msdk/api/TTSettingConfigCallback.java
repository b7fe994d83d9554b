package com.bytedance.msdk.api;

/** Stand-in: told once the mediation config has arrived. */
public interface TTSettingConfigCallback {
    void configLoad();
}
