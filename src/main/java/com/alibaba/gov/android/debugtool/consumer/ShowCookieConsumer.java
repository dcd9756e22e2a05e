/*
 * Replies to the exact tag "showCookie" with the cookies for the current Jupiter page URL. They
 * are read from both the system WebView cookie store and the UC core store and sent inside a type
 * 3 message.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.gov.android.debugtool.IDebugToolContext;
import com.alibaba.gov.android.foundation.utils.GLog;

public class ShowCookieConsumer implements IDebugToolConsumer {
    
    private static final String TAG = "ShowCookieConsumer";
    
    @Override
    public boolean isConsumer(String tag) {
        return TextUtils.equals(tag, "showCookie");
    }
    
    @Override
    public void consume(IDebugToolContext context, String tag, ConsumeCallback callback) {

        String url = context.getJupiterUrl();
        JSONObject content = new JSONObject();
        content.put("url", url);
        content.put("command", "Cookie信息");
        JSONObject cookieInfo = new JSONObject();
        // A null cookie string is left out of the output by fastjson's default serialization.
        cookieInfo.put("sys_core", CookieManager.getInstance().getCookie(url));
        // If the UC lookup fails, the error is logged and the "uc_core" key is left out, so the
        // system cookies are still returned.
        try {
            cookieInfo.put("uc_core", com.uc.webview.export.CookieManager.getInstance().getCookie(url));
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage());
        }
        content.put("result", cookieInfo);
        JSONObject callbackData = new JSONObject();
        callbackData.put("type", 3);
        callbackData.put("param", content);

        callback.callback(JSON.toJSONString(callbackData, SerializerFeature.DisableCircularReferenceDetect));
    }
    
}
