/*
 * Holds the Robolectric helpers that the other test classes import statically, plus one test of
 * the launch itself. What the game receives is read back from ShadowLog, since the bridge stub
 * logs every script instead of evaluating it. Work posted to the main looper, such as the stub's
 * config arrival and ad loads, waits for the looper to be idled, either by setup() or by idle().
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.zenvezo.scdcg.Manifest;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The start: Android launches AppActivity from the manifest's launcher entry. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Builds the activity that the launcher intent names, as Android does, not yet created. */
    public static ActivityController<AppActivity> launcher() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry; if that entry stops naming
        // AppActivity, every test that launches through this helper fails here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        // The activity is built but not yet created; callers choose create() alone or the full
        // setup().
        return Robolectric.buildActivity(AppActivity.class, launch);
    }

    /** The scripts that reached the game's JavaScript, in order. */
    public static List<String> game() {
        // Lists the bridge stub's log lines, which are the scripts that callGame evaluated, in the
        // order they ran.
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    public static void idle() {
        // Runs every task due on the main looper, including those posted while it runs; the ad
        // tests need this for a load answered by a preload that follows it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the running activity's network away. */
    public static void disconnect() {
        // The activity must already be created; from then on, every stub ad load finds no active
        // network and fails with code -2.
        shadowOf((ConnectivityManager) AppActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    public static List<String> logs(String tag) {
        // Only the message text is kept, in the order the lines were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void launchRegistersWeChatAndInitializesAds() throws Exception {
        AppActivity started = launcher().setup().get();

        assertSame(started, AppActivity.activity);
        assertTrue(logs(AppConfig.TAG).contains("WeChat registered: true"));
        // The first SDK log line is the initialize call; debugLog reads false here, from
        // AppConfig.isDebugLog.
        assertEquals("initialized appId=" + AppConfig.AppId + ", appName=" + AppConfig.AppName
                + ", debugLog=false", logs("TTMediationSdk").get(0));
        // The config is already loaded, because setup() let the main-looper task posted by
        // initialize run.
        assertTrue(TTMediationAdSdk.configLoadSuccess());
        String[] permissions = started.getPackageManager().getPackageInfo(started.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(permissions).contains(Manifest.permission.TT_PANGOLIN));
        // WeChatApp targets this package plus ".wxapi.WXEntryActivity", which is where
        // WXEntryActivityTest's entry activity lives.
        assertEquals("com.zenvezo.zgfz", started.getPackageName());
    }
}
