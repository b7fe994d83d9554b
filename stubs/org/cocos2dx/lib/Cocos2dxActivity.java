package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity, which is not served: no GL view and no
 * JavaScript engine, only a plain Activity whose GL thread is the calling thread.
 */
public class Cocos2dxActivity extends Activity {

    /**
     * Runs the task at once on the calling thread, unlike Cocos2d-x, which queues it to the GL
     * thread.
     */
    public void runOnGLThread(Runnable task) {
        task.run();
    }
}
