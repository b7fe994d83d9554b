/*
 * Loads and shows one interstitial ad through the mediation SDK and reports each stage to the game
 * through AppActivity.listenerMSDK_InsertAd. loadView records whether to show automatically, then
 * either loads at once or waits for the SDK config callback. The load callback sets isLoadSuccess
 * and, when the ad is ready and autoShow is set, calls showView. showView attaches the lifecycle
 * listener just before showing, so show, click and close events come only from ads shown through
 * it. mInterstitialAd is replaced on every load, and both the callbacks and the listener read that
 * field.
 */
package org.cocos2dx.javascript.ad;

import static org.cocos2dx.javascript.AppActivity.activity;
import static org.cocos2dx.javascript.AppActivity.listenerMSDK_InsertAd;
import static org.cocos2dx.javascript.AppConfig.AInterstitialID;
import static org.cocos2dx.javascript.AppConfig.TAG;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;

import org.cocos2dx.javascript.AppConfig;

/**
 * Holds one ad at a time; a new load drops the reference to the previous ad.
 */
public class MInterstitialView {

    /**
     * Created anew in each loadInteractionAd call; it is null until the first load runs.
     */
    private TTInterstitialAd mInterstitialAd;
    /**
     * Set by the load callbacks and never cleared after a show, so it can stay true from an
     * earlier success; showView therefore also checks isReady.
     */
    private boolean isLoadSuccess = false;
    /**
     * Overwritten by every loadView call and read only when a load succeeds.
     */
    public boolean autoShow = true;



    /*****************************************自定义方法****************************************/

    /**
     * 加载
     */
    public void loadView(Boolean autoShowAd) {
        // Stored before loading so that the asynchronous success callback sees the caller's
        // choice.
        autoShow =autoShowAd;
        // If the config is missing, registering the callback defers loadInteractionAd until
        // configLoad fires, and nothing is loaded meanwhile.
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadInteractionAd();
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * 显示
     */
    public void showView(){
        // This null check only guards the log line, since calling isReady on a null ad would
        // throw.
        if(mInterstitialAd!=null){
            Log.e(TAG, "isLoadSuccess="+isLoadSuccess+",mInterstitialAd.isload="+mInterstitialAd.isReady());
        }

        // A completed load, an existing ad and the SDK's ready state must all hold. Otherwise
        // nothing is shown and the game gets no event, only a log line.
        if(isLoadSuccess&&mInterstitialAd!=null&&mInterstitialAd.isReady()){
            // The listener is set here rather than at load time, so lifecycle events start only
            // once a show is requested.
            mInterstitialAd.setTTAdInterstitialListener(interstitialListener);
            mInterstitialAd.showAd(activity);
        }else{
            Log.d(TAG,"显示插屏失败");
        }
    }

    /*******************************内部方法****************************************************/

    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadInteractionAd();
        }
    };

    /**
     * Builds a new ad object and slot on each call, replacing any earlier ad; results arrive
     * through the anonymous load callback.
     */
    private void loadInteractionAd() {
        //请求插屏
        mInterstitialAd = new TTInterstitialAd(activity, AInterstitialID);
        TTVideoOption videoOption = VideoOptionUtil.getTTVideoOption();
        // The slot uses style type 1, the shared video option, and the AInsertWidth by
        // AInsertHeight image size of 600 by 900.
        AdSlot adSlot = new AdSlot.Builder()
                //广告样式类型
                .setAdStyleType(1)
                .setTTVideoOption(videoOption)//获取视频广告的配置
                .setImageAdSize(AppConfig.AInsertWidth, AppConfig.AInsertHeight)//设置返回广告图大小
                .build();
        mInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            /**
             * 请求广告失败时回调
             *
             * @param adError 错误码
             */
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                isLoadSuccess = false;
                Log.e(TAG, "调用插屏广告异步请求接口 失败 load interaction ad error : " + adError.code + ", " + adError.message);
                // The payload is a single-quoted JSON-like string: code 20001 with message X gives
                // {'code':'20001','message':'X'}.
                listenerMSDK_InsertAd("loadFail", "{'code':'" + adError.code + "','message':'" + adError.message + "'}");
            }

            /**
             * 请求广告成功时回调
             */
            @Override
            public void onInterstitialLoad() {
                isLoadSuccess = true;
                Log.e(TAG, "调用插屏广告异步请求接口 成功 load interaction ad success ! ");
                Log.e(TAG, "缓存结果：" + (mInterstitialAd.isReady() ? "有" : "没有"));
                // isLoadSuccess was just set, so this in effect checks that the ad exists and is
                // ready. An ad that has loaded but is not ready is reported as loadFail.
                if (isLoadSuccess && mInterstitialAd != null&&mInterstitialAd.isReady()) {
                    listenerMSDK_InsertAd("loadSuccess");
                    // With autoShow true, showView repeats the same checks and shows the ad at
                    // once.
                    if (autoShow) {
                         showView();
                     }
                } else {
                    Log.e(TAG, "插屏加载不成功");
                    listenerMSDK_InsertAd("loadFail");
                }
            }
        });
    }

    /**
     * 插屏广告的生命周期回调
     */
    TTInterstitialAdListener interstitialListener = new TTInterstitialAdListener() {
        /**
         * 广告展示时回调
         */
        @Override
        public void onInterstitialShow() {
            Log.d(TAG, "插屏广告show onInterstitialShow");
            // These values describe the network that served the ad and go to the game in the show
            // payload.
            int adNetworkPlatformId = mInterstitialAd.getAdNetworkPlatformId();//平台位置
            String adNetworkRitId = mInterstitialAd.getAdNetworkRitId();//广告位置
            String preEcpm = mInterstitialAd.getPreEcpm();//广告ECPM
            Log.e(TAG, "插屏广告  信息 adNetworkPlatformId: " + adNetworkPlatformId+ "   adNetworkRitId：" + adNetworkRitId+ "   preEcpm: " + preEcpm);
            // platformId is written without quotes, for example
            // {'adId':'123','ecpm':'4.5','platformId':3}.
            listenerMSDK_InsertAd("show", "{'adId':'" + adNetworkRitId + "','ecpm':'" + preEcpm + "','platformId':" + adNetworkPlatformId  + "}");
        }

        /**
         * 广告被点击时回调
         */
        @Override
        public void onInterstitialAdClick() {
            Log.d(TAG, "插屏广告click onInterstitialAdClick");
            listenerMSDK_InsertAd("click");
        }

        /**
         * 广告被关闭时回调
         */
        @Override
        public void onInterstitialClosed() {
            Log.d(TAG, "插屏广告close onInterstitialClosed");
            // No new load starts here, unlike the close handler in MRewardVideo.
            listenerMSDK_InsertAd("close");
        }

        /**
         * 当广告打开新的页面时回调
         */
        @Override
        public void onAdOpened() {
            // Opened and left-application events are only logged and never forwarded to the game.
            Log.d(TAG, "插屏广告onAdOpened onAdOpened");
        }

        /**
         * 当广告打开浏览器时回调
         */
        @Override
        public void onAdLeftApplication() {
            Log.d(TAG, "插屏广告onAdLeftApplication");
        }
    };

}
