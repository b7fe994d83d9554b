package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x JavaScript bridge: no game script runs here, so each script that
 * would be evaluated is logged under TAG, which shows what reached the game.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJS";

    /**
     * Only logs the script under TAG, unlike Cocos2d-x, which evaluates it in the game's
     * JavaScript engine.
     */
    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
