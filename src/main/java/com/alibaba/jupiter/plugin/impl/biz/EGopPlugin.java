/*
 * Forwards an RPC call from the page. The api, method, header and param fields of the input become
 * an EGopApi request, which is sent synchronously through the RPC service's proxy on a new thread;
 * the response object is returned to the callback. appendHeader adds platform, account and session
 * headers to whatever header the page sent, and app config can override the account source.
 * setAnnotationValue rewrites a member of the RpcRequest annotation at run time by reflection, and
 * string2Int maps an HTTP method name to a number.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.rpc.EGopApi;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.tool.UserTools;
import com.alibaba.jupiter.plugin.type.IEGopRpcApi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class EGopPlugin extends EGApiPlugin {

    @Override
    public void execute(final JSONObject param, final IJSCallback callback) {
        // A plain thread is used because getEGopResponseSync blocks until the response arrives, so
        // the callback runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZWRpcService service = (ZWRpcService) ServiceManager
                            .getInstance()
                            .getService(ZWRpcService.class.getName());

                    EGopApi m = new EGopApi();
                    String api = param.getString("api");
                    String method = param.getString("method");
                    m.setApi(api);
                    m.setMethod(method);

                    JSONObject origin_header = param.getJSONObject("header");
                    JSONObject header = appendHeader(origin_header);
                    m.setHeader(header);
                    // The proxy is built for each call, carrying this request's api, method and
                    // header.
                    IEGopRpcApi egopApi = service.getRpcProxy(IEGopRpcApi.class, m);
                    JSONObject egopResult = egopApi.getEGopResponseSync(param.getJSONObject("param"));

                    // A null response is reported with a fixed network-error message.
                    if (egopResult != null) {
                        callback.onSuccess(egopResult);
                    } else {
                        String errorMsg = "网络错误！";
                        callback.onFailure(errorMsg);
                    }
                } catch (Exception e) {
                    // Any exception, including a missing service or bad input, becomes one fixed
                    // failure message, and the exception's own text is dropped.
                    if (callback != null) {
                        callback.onFailure("出现异常！");
                    }
                }
            }
        }).start();
    }

    /**
     * A null header starts from an empty object; otherwise the page's object is changed in place.
     * The fixed keys overwrite any values the page sent under the same names, and sid and
     * sessionId both carry the user token.
     */
    private JSONObject appendHeader(JSONObject header) {
        if (header == null) {
            header = new JSONObject();
        }
        header.put("guc-platform", "app");
        header.put("guc-endpoint", "C");
        header.put("guc-accountSource", "inner");
        header.put("guc-accountType", UserTools.getUserType());
        header.put("sid", UserTools.getToken());
        header.put("sessionId", UserTools.getToken());
        // A non-empty accountSource in the Jupiter config replaces the "inner" default. The cast
        // throws if that config entry is not a fastjson JSONObject.
        JSONObject config = (JSONObject) AppConfig.getConfig("Jupiter");
        if (config != null) {
            String accountSource = config.getString("accountSource");
            if (!TextUtils.isEmpty(accountSource)) {
                header.put("guc-accountSource", accountSource);
            }
        }
        return header;
    }

    /**
     * Reads the RpcRequest annotation on getEGopResponseSync and puts key and value into the
     * memberValues map of the annotation's invocation handler, so later reads of that member
     * return the new value. This depends on the handler class having a field named memberValues,
     * and any reflection failure is passed to callback.
     */
    private void setAnnotationValue(String key, Object value, IJSCallback callback) {
        Method method;
        try {
            // overwrite a member of the RpcRequest annotation through its invocation handler
            method = IEGopRpcApi.class.getMethod("getEGopResponseSync", org.json.JSONObject.class);
            Annotation annotation = method.getAnnotation(RpcRequest.class);
            GLog.e("devuser, beforeValue:" + ((RpcRequest) annotation).value());
            InvocationHandler invocationHandler = Proxy.getInvocationHandler(annotation);
            Field declaredField = invocationHandler.getClass().getDeclaredField("memberValues");
            declaredField.setAccessible(true);
            Map memberValues = (Map) declaredField.get(invocationHandler);
            memberValues.put(key, value);
            GLog.e("devuser, afterValue:" + ((RpcRequest) annotation).value());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * GET maps to 1; POST and any other value, null included, map to 2.
     */
    private int string2Int(String param) {
        int result = 2;
        if ("GET".equals(param)) {
            result = 1;
        } else if ("POST".equals(param)) {
            result = 2;
        }
        return result;
    }
}
