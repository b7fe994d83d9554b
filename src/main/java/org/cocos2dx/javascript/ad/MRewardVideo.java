/*
 * Manages a rewarded video through the mediation SDK and reports its events to the game through
 * AppActivity.listenerMSDK_Video. showView is the entry point: it plays a ready ad at once, or
 * else starts a load and sets isAutoPlayer so that onRewardVideoCached plays the ad once its media
 * is cached. A load waits for the SDK config when that is missing, and each load builds a fresh ad
 * that carries the current userId and media_extra. Closing an ad clears isAutoPlayer and preloads
 * the next one, so a later showView finds a loaded ad if that load has finished.
 */
package org.cocos2dx.javascript.ad;

import static org.cocos2dx.javascript.AppActivity.activity;
import static org.cocos2dx.javascript.AppActivity.listenerMSDK_Video;
import static org.cocos2dx.javascript.AppConfig.TAG;

import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppConfig;

public class MRewardVideo {

    /**
     * Replaced on each loadAd call; the listener reads this field, so the reported show data
     * always refers to the latest ad.
     */
    private TTRewardAd mttRewardAd;
    //1 竖屏 2 横屏
    private int orientation = 1;
    /**
     * Passed to setUserID at load time; an ad that is already cached keeps the value it was loaded
     * with, even if showView later sets a new one.
     */
    public String userId = "";
    /**
     * Sent as custom data under both the pangle and gdt keys in loadAd.
     */
    public String media_extra = "";
    /**
     * Becomes true after a load or cache callback and false after a failed load; it is not reset
     * after a show, so each show check also tests isReady.
     */
    private boolean loadSuccess = false;
    /**
     * Marks a pending play request; it lets onRewardVideoCached show the ad and lets onVideoError
     * report to the game.
     */
    private boolean isAutoPlayer = false;

    /*********************************视频广告事件**************************************/
    private TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        /**
         * 广告展示了,此时广告加载成功
         */
        @Override
        public void onRewardedAdShow() {
            Log.d(TAG, "激励视频广告展示onRewardedAdShow");
            int adNetworkPlatformId = mttRewardAd.getAdNetworkPlatformId();//平台位置
            String adNetworkRitId = mttRewardAd.getAdNetworkRitId();//广告位置
            String preEcpm = mttRewardAd.getPreEcpm();//广告ECPM
            Log.e(TAG, "视频广告  信息 adNetworkPlatformId: " + adNetworkPlatformId+ "   adNetworkRitId：" + adNetworkRitId+ "   preEcpm: " + preEcpm);
            // The payload matches the interstitial show format, with platformId unquoted, for
            // example {'adId':'123','ecpm':'4.5','platformId':3}.
            listenerMSDK_Video("show", "{'adId':'" + adNetworkRitId + "','ecpm':'" + preEcpm + "','platformId':" + adNetworkPlatformId  + "}");
        }

        /**
         * 广告有效点击
         */
        @Override
        public void onRewardClick() {
            Log.d(TAG, "激励视频广告点击onRewardClick");
            listenerMSDK_Video("click");
        }

        /**
         * 广告流程走完，关闭了广告
         */
        @Override
        public void onRewardedAdClosed() {
            Log.d(TAG, "激励视频广告关闭 onRewardedAdClosed");
            listenerMSDK_Video("close");
            // Cleared before reloading so the preload's cache callback does not start playback by
            // itself.
            isAutoPlayer = false;
            // Preloads using the userId and media_extra from the last showView call.
            loadAd();
        }

        /**
         * 视频播放完毕
         */
        @Override
        public void onVideoComplete() {
            Log.d(TAG, "激励视频播放完毕 onVideoComplete");
            listenerMSDK_Video("finish");
        }

        /**
         * 播放错误
         */
        @Override
        public void onVideoError() {
            Log.d(TAG, "激励视频播放失败onVideoError");
            // Errors are reported only between a showView call and the next close or init, when
            // the flag is set.
            if(isAutoPlayer){
                listenerMSDK_Video("error");
            }
        }

        /**
         * 获取奖励类型是否有效，具体的奖励金额，奖励名称通过rewardItem获取
         */
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Map customData = rewardItem.getCustomData();
            // Only a gdt entry is inspected, to log its transId. The reward event below is sent on
            // every verify callback, whatever the custom data holds.
            if (customData != null) {
                switch ((String) customData.get("adnName")) {
                    case "gdt":
                        //优量汇的回调
                        Logger.d(TAG, "rewardItem gdt: " + customData.get("transId"));
                        break;
                    default:
                        break;
                }
            }
            Log.d(TAG, "激励视频播放完毕，验证是否有效发放奖励的回调 onRewardVerify");
            listenerMSDK_Video("reward");
        }

        /**
         * 跳过视频
         */
        @Override
        public void onSkippedVideo() {
            Log.d(TAG, "激励视频广告不存在该回调");
        }
    };



    /**
     * 初始化
     */
    public void init(){
        // Clears the per-user fields and the pending-play flag. Orientation comes from
        // AppConfig.VERTICAL: true gives 1 and false gives 2.
        userId ="";
        media_extra="";
        isAutoPlayer = false;
        if(AppConfig.VERTICAL){
            orientation = 1;
        }else{
            orientation = 2;
        }
    }


    /**
     * 自定义 showView 方法（入口）
     * @param userId
     * @param media_extra
     */
    public void showView(String userId, String media_extra) {
        // Set first so that, when no ad is ready, the cache callback of the load started below
        // plays the ad automatically.
        isAutoPlayer = true;
        this.userId = userId;
        this.media_extra = media_extra;
        // loadSuccess alone is not enough, since it stays true after an earlier ad was shown;
        // isReady confirms the current ad can still play.
        if (loadSuccess && (mttRewardAd != null && mttRewardAd.isReady())) {
            Log.d(TAG, "有缓存，开始播放");
            mttRewardAd.showRewardAd(activity, mTTRewardedAdListener);
        } else {
            Log.d(TAG, "无缓存，加载");
            loadAdWithCallback();
        }
    }

    /**
     * Called with isCache true from the cache callback. There a failed check only logs instead of
     * starting another load, so a failure cannot loop back into loading.
     */
    private void showAd(boolean isCache) {
        if (loadSuccess && (mttRewardAd != null && mttRewardAd.isReady())) {
            mttRewardAd.showRewardAd(activity, mTTRewardedAdListener);
        } else {
            Log.d(TAG, "请先加载广告 loadSuccess=" + loadSuccess + ",mttRewardAd=" + mttRewardAd + ", mttRewardAd.isReady():" + (mttRewardAd != null && mttRewardAd.isReady()));
            if(!isCache){
                loadAdWithCallback();
            }
        }
    }

    /**
     * Loads at once when the SDK config is present; otherwise loadAd is deferred until configLoad
     * fires.
     */
    private void loadAdWithCallback() {
        //在config 回调中加载广告
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }


    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadAd();
        }
    };

    /**
     * Each call discards the previous ad object and builds a slot with a reward of 1 named 金币, the
     * current userId and media_extra, and the orientation set by init.
     */
    private void loadAd() {
        //请求视频
        mttRewardAd = new TTRewardAd(activity, AppConfig.ARewardedVideoID);
        TTVideoOption videoOption = VideoOptionUtil.getTTVideoOption();
        Map<String, String> map = new HashMap<>();
        map.put("pangle", media_extra);
        map.put("gdt", media_extra);
        AdSlot.Builder mAdSlotBuilder = new AdSlot.Builder()
                .setTTVideoOption(videoOption)//设置视频广告配置
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(userId)//用户id
                .setCustomData(map)//用户透传数据
                .setOrientation(orientation);//设置期望视频播放的方向
        mttRewardAd.loadRewardAd(mAdSlotBuilder.build(), new TTRewardedAdLoadCallback() {
            /**
             * 广告请求失败时回调
             * @param adError 错误码
             */
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // A failed load does not touch isAutoPlayer, so a pending play request stays
                // pending until a later load caches an ad.
                loadSuccess = false;
                Log.e(TAG, "加载失败 load RewardVideo ad error : " + adError.code + ", " + adError.message);
                listenerMSDK_Video("loadFail","{'code':'" + adError.code + "','message':'" + adError.message + "'}");
            }

            /**
             * 广告数据加载成功回调
             */
            @Override
            public void onRewardVideoAdLoad() {
                // Loading the data alone does not play the ad; playback waits for
                // onRewardVideoCached.
                loadSuccess = true;
                Log.e(TAG, "加载成功 load RewardVideo ad success !" + mttRewardAd.isReady());
                if (loadSuccess && mttRewardAd != null&&mttRewardAd.isReady()) {
                     listenerMSDK_Video("loadSuccess");
                } else {
                    Log.e(TAG, "视频加载不成功");
                    listenerMSDK_Video("loadFail");
                }
            }

            /**
             * 广告视频资源缓存成功的回调，等待播放时自动播放
             */
            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "激励视频素材缓存成功！ onRewardVideoCached....缓存成功"+mttRewardAd.isReady());
                // Marks the ad usable here too, even if the data-load callback has not set the
                // flag.
                loadSuccess =true;
                // Plays only while a showView request is pending. Preloads started from
                // onRewardedAdClosed have the flag cleared, so they just stay cached.
                if (isAutoPlayer) {
                    showAd(true);
                }
            }
        });
    }

}
