/*
 * Returns video settings with muting set, from a new builder on each call; every other option is
 * left to the SDK's defaults.
 */
package org.cocos2dx.javascript.ad;

import com.bytedance.msdk.api.TTVideoOption;

/**
 * The video settings that both ad classes put in their AdSlot.
 */
public class VideoOptionUtil {

    public static TTVideoOption getTTVideoOption() {
        return new TTVideoOption.Builder()
                .setMuted(true)//视频静音播放
                .build();
    }
}
