/*
 * Final step of the verification chains VerifyTypeManager builds: turns the accumulated result map
 * into the page's success or failure callback, then posts the verify-finish event.
 */
package com.alibaba.jupiter.plugin.impl.user.verify;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.foundation.event.CommonEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class JSCallbackInterceptor implements VerifyInterceptor {

    @Override
    public void interceptor(JSONObject t, Map<String, String> data, IJSCallback jsCallback, VerifyChain chain) {
        if (data == null) {
            jsCallback.onFailure(1, "未知错误");
        } else {
            String success = data.get("success");
            if ("success".equalsIgnoreCase(success)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pass", true);
                jsonObject.put("bizNo", data.get("bizNo"));
                jsCallback.onSuccess(jsonObject);
            } else {
                // A missing or non-numeric resultCode makes parseInt throw, so the page gets code
                // 1; a cancel's "-1" instead becomes onFailure(-1, message).
                String resultCodeStr = data.get("resultCode");
                try {
                    jsCallback.onFailure(Integer.parseInt(resultCodeStr), data.get("failMessage"));
                } catch (Throwable e) {
                    jsCallback.onFailure(1, "未知错误");
                }

            }
        }
        // Posted whatever the outcome, even for a null map.
        EventBus.getDefault().post(new CommonEvent(VerifyTypeManager.VERIFY_FINISH_EVENT, null));
    }
}
