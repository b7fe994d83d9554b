package com.bytedance.msdk.api.reward;

import java.util.Map;

/** Stand-in: a verified reward, with the filling network's data. */
public class RewardItem {
    private final Map<String, Object> customData;

    public RewardItem(Map<String, Object> customData) {
        this.customData = customData;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
