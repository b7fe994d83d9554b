/*
 * Sets up WeChat and the mediated ads once per activity creation, then serves the game's static
 * calls: login goes straight to WeChat, while ad loads and shows are posted to the UI thread.
 * Every answer back to the game passes through callGame, which builds one window.<function>(...)
 * script and runs it on the GL thread. The static fields hold the last created activity and its ad
 * objects, so onCreate must have run before any game call or listener, or they are still null.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppConfig.TAG;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.ad.MInterstitialView;
import org.cocos2dx.javascript.ad.MRewardVideo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's main activity: joins the game's JavaScript to WeChat login and the mediated ads.
 * The static methods without "listener" are called by the game; the listeners call the game.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity activity;
    public static IWXAPI wxApi;
    //微信请求状态：-1 无请求，0 登录
    public static int ReqState = -1;

    /**
     * Created in onCreate and replaced by each later onCreate, so every game call uses the ad
     * objects of the newest activity.
     */
    private static MInterstitialView interstitialView;
    private static MRewardVideo rewardVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before anything else here, since the static game calls and callGame reach
        // the activity only through this field.
        activity = this;
        //注册微信
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, false);
        // The tests look for "WeChat registered: true" in this line to confirm that registration
        // succeeded.
        Log.d(TAG, "WeChat registered: " + wxApi.registerApp(AppConfig.wxAppId));
        //初始化聚合广告
        TTMediationAdSdk.initialize(this, AppConfig.AppId, AppConfig.AppName, AppConfig.isDebugLog);
        interstitialView = new MInterstitialView();
        rewardVideo = new MRewardVideo();
        rewardVideo.init();
    }

    /*********************************游戏调用**************************************/

    public static void loginWeiXin() {
        // Set before the request is sent, so the state already reads 0 by the time WeChat answers.
        ReqState = 0;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        wxApi.sendReq(req);
    }

    public static void loadInsertAd(boolean autoShow) {
        // Posted with runOnUiThread, so the ad objects are used only on the UI thread whatever
        // thread the game calls from; a call made on the UI thread itself runs at once.
        activity.runOnUiThread(() -> interstitialView.loadView(autoShow));
    }

    public static void showInsertAd() {
        activity.runOnUiThread(() -> interstitialView.showView());
    }

    public static void showVideoAd(String userId, String media_extra) {
        // userId and media_extra reach the ad request; the tests find them as its userID and as
        // the custom data for each network.
        activity.runOnUiThread(() -> rewardVideo.showView(userId, media_extra));
    }

    /*********************************回调游戏**************************************/

    public static void listener_weiXin(String code) {
        callGame("listener_weiXin", code);
    }

    public static void listenerMSDK_InsertAd(String type) {
        callGame("listenerMSDK_InsertAd", type);
    }

    /**
     * The two-argument form adds a data string, such as the filling network's id and eCPM on
     * "show", or the error on "loadFail".
     */
    public static void listenerMSDK_InsertAd(String type, String data) {
        callGame("listenerMSDK_InsertAd", type, data);
    }

    public static void listenerMSDK_Video(String type) {
        callGame("listenerMSDK_Video", type);
    }

    public static void listenerMSDK_Video(String type, String data) {
        callGame("listenerMSDK_Video", type, data);
    }

    /**
     * Runs window.function("arg", ...) in the game on the GL thread; the arguments are
     * double-quoted, as the ad data holds single quotes.
     */
    private static void callGame(String function, String... args) {
        // For example, callGame("listenerMSDK_InsertAd", "close") gives
        // window.listenerMSDK_InsertAd("close"). With no args, String.join gives "", so the
        // function is still called with one empty string.
        String script = "window." + function + "(\"" + String.join("\",\"", args) + "\")";
        // The script is evaluated on the GL thread, whatever thread produced the event.
        activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }
}
