/*
 * Handles debug-tool messages aimed at the H5 simulator window. The JSON tag names an apiName and
 * params, which are run as a Jupiter plugin call on the current activity. The plugin's success or
 * failure becomes a bridge response object, tagged with the api name under "jupiter_ext" and
 * serialized. That string is wrapped with the original request tag into a type 3 reply for the
 * "h5-simulator" window. No reply is sent if the plugin execute service is not registered.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.gov.android.api.jupiter.IJupiterPluginExecuteService;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.debugtool.IDebugToolContext;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class H5SimulatorConsumer implements IDebugToolConsumer {

    @Override
    public boolean isConsumer(String tag) {
        // A tag that is not JSON, or that has a different otherWindow, makes this return false;
        // parse errors are logged rather than thrown.
        try {
            JSONObject json = JSON.parseObject(tag);
            return TextUtils.equals("h5-simulator", json.getString("otherWindow"));
        } catch (Exception exception) {
            GLog.e("H5SimulatorConsumer", Log.getStackTraceString(exception));
            return false;
        }
    }

    @Override
    public void consume(IDebugToolContext context, String tag, ConsumeCallback callback) {
        IJupiterPluginExecuteService pluginExecuteService =
                (IJupiterPluginExecuteService)ServiceManager.getInstance().getService(IJupiterPluginExecuteService.class.getName());
        // Without the service the message is dropped and the callback is not called.
        if (null != pluginExecuteService) {
            JSONObject message = JSON.parseObject(tag);
            String apiName = message.getString("apiName");
            JSONObject params = message.getJSONObject("params");

            pluginExecuteService.run(ActivityManager.getInstance().getCurrentActivity(), apiName, params, null, new IJSCallback() {
                @Override
                public void onSuccess() {
                    onSuccess(null);
                }

                @Override
                public void onSuccess(JSONObject params) {
                    // This is the response class from the hybrid plugin package, not the
                    // EGBridgeResponse in this package.
                    com.ali.zw.jupiter.hybrid.plugin.EGBridgeResponse response =
                            new com.ali.zw.jupiter.hybrid.plugin.EGBridgeResponse.Success(params);
                    JSONObject result = response.get();
                    result.put("jupiter_ext", apiName);
                    processCallback(JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect));
                }

                @Override
                public void onFailure(String errorMessage) {
                    // A failure with only a message always uses CODE_FAILURE and puts a fixed
                    // label in front of the message.
                    onFailure(EGBridgeResponse.CODE_FAILURE, "未知错误：" + errorMessage);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    onFailure(errorCode, errorMessage, null);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, JSONObject params) {
                    // A success code is remapped to CODE_FAILURE (1), so a failure reply never
                    // carries 0, and a null message becomes a fixed text.
                    if (errorCode == EGBridgeResponse.CODE_SUCCESS) {
                        errorCode = EGBridgeResponse.CODE_FAILURE;
                    }
                    if (null == errorMessage) {
                        errorMessage = "未知错误";
                    }
                    com.ali.zw.jupiter.hybrid.plugin.EGBridgeResponse response =
                            new com.ali.zw.jupiter.hybrid.plugin.EGBridgeResponse.Failure(errorCode, errorMessage, params);
                    JSONObject result = response.get();
                    result.put("jupiter_ext", apiName);
                    processCallback(JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect));
                }

                // responseData is already a JSON string, so the reply nests it as text inside
                // param, next to the raw request tag. DisableCircularReferenceDetect makes
                // fastjson write repeated objects in full instead of as reference markers.
                private void processCallback(String responseData) {
                    JSONObject realParams = new JSONObject();
                    realParams.put("responseData", responseData);
                    realParams.put("requestParam", tag);

                    JSONObject responseJson = new JSONObject();
                    responseJson.put("param", realParams);
                    responseJson.put("type", 3);
                    responseJson.put("otherWindow", "h5-simulator");

                    callback.callback(JSON.toJSONString(responseJson, SerializerFeature.DisableCircularReferenceDetect));
                }
            });
        }
    }

}
