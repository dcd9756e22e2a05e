/*
 * Wraps the IWXAPI calls for launching a mini program and starting an authorization request. init
 * must run first, because every call reads the stored app id when it creates its IWXAPI.
 * Authorization requests share a static timestamp that throttles them to one per 1500 ms. The
 * caller's callback is kept in a public static field; getAuthCode never invokes it itself.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXUtils {

    private static String WX_APP_ID;
    public static WxAuthCallback wxAuthCallback;  //缓存客户端回调

    public static void init(String wxAppId) {
        WX_APP_ID = wxAppId;
    }

    public static void jumpToMP(Context context, String username, String miniAppInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username; // 填小程序原始id
        if (!TextUtils.isEmpty(miniAppInfo)) {
            req.path = miniAppInfo;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        LogUtils.d(req.path);
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public interface WxAuthCallback{
        void onResp(String code,int errCode);
    }

    private static long LAST_REQ_TIME;

    /**
     * LAST_REQ_TIME starts at 0, so the first call passes. A rejected call does not update the
     * timestamp, so the 1500 ms window is measured from the last accepted request.
     */
    private static boolean checkSendAble() {
        long current = System.currentTimeMillis();
        LogUtils.d(LAST_REQ_TIME,current,(current - LAST_REQ_TIME),(current - LAST_REQ_TIME < 1500));
        if (current - LAST_REQ_TIME < 1500) {
            return false;
        } else {
            LAST_REQ_TIME = current;
            return true;
        }
    }

    //微信授权发起请求
    public static String getAuthCode(final Context context, WxAuthCallback wxAuthCallback) {
        if (!checkSendAble()) {  //防重复请求
            return null;
        }
        // Replaces any earlier callback, so only the most recent caller's callback is kept.
        WXUtils.wxAuthCallback = wxAuthCallback;
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        final SendAuth.Req req = new SendAuth.Req();
        // The state is "linkage" followed by the current milliseconds, and it is returned so the
        // caller can match it against the response. A null return means the request was throttled
        // and not sent.
        final String state = "linkage" + System.currentTimeMillis();
        req.scope = "snsapi_userinfo";
        req.state = state;
        iwxapi.sendReq(req);
        LogUtils.d(req);
        return state;
    }


}
