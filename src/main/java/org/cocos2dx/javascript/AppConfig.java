/*
 * Central settings for the game build: identity strings, ad placement IDs for each ad format, ad
 * image sizes, keys for the SDKs the app uses, and the log tag shared by the ad classes. Most
 * fields are static final. VERTICAL and wxAppId are plain static fields and can be changed at
 * runtime. MRewardVideo.init reads VERTICAL to choose its video orientation.
 */
package org.cocos2dx.javascript;

/**
 * Holds only static fields, which callers read as AppConfig.X or through static imports, as TAG is
 * in the ad and callback classes.
 */
public class AppConfig {
    //游戏ID
    public static final String GameCode = "3";
    //游戏代码
    public static final String GameCodeName = "1.0.3";
    //游戏名称
    public static final String GameName = "做个风筝";

    //闪屏连调
    public static final String ASplashID = "887565731";
    //插屏id
    public static final String AInterstitialID = "946706173";
    //旧Banner广告
    public static final String ABannerID = "946611049";
    //视频广告id
    public static final String ARewardedVideoID = "946706174";
    //全屏幕广告
    public static final String FullvideoID = "946706175";
    //信息流广告
    public static final String ANativeID = "";
    //插屏广告图大小
    public static final int AInsertWidth = 600;
    /**
     * Paired with AInsertWidth in MInterstitialView's setImageAdSize call, this requests a 600 by
     * 900 image, a 2:3 portrait shape.
     */
    public static final int AInsertHeight = 900;
    //Banner广告大小
    public static final int ABannerWidth = 600;
    /**
     * The banner size of 600 by 90 is a 20:3 strip; neither MInterstitialView nor MRewardVideo
     * reads these two values.
     */
    public static final int ABannerHeight = 90;
    //游戏别名
    public static final String AppName = "做个风筝";

    //友盟appID
    public static final String UMInitId = "YOUR_UMENG_APP_KEY";
    //极光id
    public static final String JLInitId = "YOUR_JL_INIT_ID";
    //极光渠道
    public static final String JLChannel = "zuogefengzheng";
    //穿山甲id
    public static final String AppId = "YOUR_PANGLE_APP_ID";
    //穿山甲key
    public static final String AppKey = "";
    //穿山甲游戏包名
    public static final String GamePackageName = "com.zenvezo.zgfz";
    //穿山甲联调聚合闪屏
    public static final String ASplash_CSJ_Code_ID = "";
    //穿山甲闪屏id
    public static final String ASplash_CSJ_ID = "YOUR_CSJ_SPLASH_APP_ID";
    //穿山甲闪屏广告id
    public static final String ASplash_CSJ_AD_ID = "693079";
    //是否展示log log
    public static final Boolean isDebugLog = false;
    //组织id
    public static final String Organization = "YOUR_ORGANIZATION_ID";
    //公钥
    public static final String PublicKey = "";
    //广告类型：true 代表竖版   false代表横版
    public static boolean VERTICAL = true;
    //日志TAG
    public static final String TAG = "AD_TAG";
    //微信appid
    public static String wxAppId = "YOUR_WX_APP_ID";
    //FairGuard安全标识码
    public static final String fairguardkey = "YOUR_FAIRGUARD_KEY";
    //数美AppId
    public static final String shumeisetAppId = "default";
}
