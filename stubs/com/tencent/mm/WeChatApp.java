package com.tencent.mm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

/**
 * Stand-in for the WeChat app, a sign-in service that can't run here. Given the login request
 * intent that the SDK started for com.tencent.mm, it answers as its user chose, through the real
 * SDK's channel, to the requesting app's .wxapi.WXEntryActivity.
 */
public class WeChatApp {

    public enum Choice { APPROVE, DENY, CANCEL }

    public static boolean answer(Context context, Intent request, Choice choice) {
        Bundle extras = request.getExtras();
        SendAuth.Req req = new SendAuth.Req(extras);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = req.transaction;
        resp.state = req.state;
        switch (choice) {
            case APPROVE:
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = UUID.randomUUID().toString();
                break;
            case DENY:
                resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
                break;
            default:
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                break;
        }
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = extras.getString("_mmessage_appPackage");
        args.targetClassName = args.targetPkgName + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        return MMessageActV2.send(context, args);
    }
}
