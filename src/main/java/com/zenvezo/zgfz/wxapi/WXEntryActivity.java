/*
 * Activity that receives result callbacks from the WeChat SDK by passing its intent to the shared
 * AppActivity.wxApi, which calls back onReq or onResp. A successful response is forwarded to
 * AppActivity.listener_weiXin as an authorization code only while AppActivity.ReqState is 0. After
 * any response, ReqState is reset to -1 and the activity closes.
 */
package com.zenvezo.zgfz.wxapi;

import static org.cocos2dx.javascript.AppConfig.TAG;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

/**
 * 用来接收来自微信的回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dispatches the delivered intent to onReq or onResp below; on an exception the activity
        // closes, as no response will reach onResp.
        try {
            //进行处理微信返回结果
            AppActivity.wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are only logged; the activity stays open for them.
        Log.d(TAG, "onPayFinish, errCode = ");
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "微信回调" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e(TAG, "请求被拒绝");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e(TAG, "发送取消");
                Log.e(TAG, "请求被拒绝");
                break;
            case BaseResp.ErrCode.ERR_OK:
                // A ReqState of 0 marks a pending login, so only then is the response treated as a
                // SendAuth.Resp carrying the code. Other successful requests pass through without
                // forwarding anything.
                if (AppActivity.ReqState == 0) {//判断是否是登入
                    AppActivity.listener_weiXin(((SendAuth.Resp) resp).code);
                }
                break;
            default:
                Log.e(TAG, "发送返回");
                break;

        }
        //重置请求状态
        AppActivity.ReqState = -1;
        // The activity exists only to receive this one response, so it closes after handling it.
        finish();
    }
}
