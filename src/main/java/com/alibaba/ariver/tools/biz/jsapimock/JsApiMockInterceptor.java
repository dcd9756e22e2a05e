/*
 * Replaces a JSAPI callback result with mock data when JsApiMockManager holds a rule for the
 * current page and this call. Otherwise the real result passes through unchanged.
 */
package com.alibaba.ariver.tools.biz.jsapimock;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.jsapiintercept.InterceptFlag;
import com.alibaba.ariver.tools.core.jsapiintercept.JsApiCallbackInterceptorBase;
import com.alibaba.fastjson.JSONObject;

/**
 * 如果当前页面配置了 mock 数据，用 mock 数据替换 JSAPI 的回调结果
 */
public class JsApiMockInterceptor extends JsApiCallbackInterceptorBase {

    @Override
    public JSONObject interceptCallback(NativeCallContext nativeCallContext, JSONObject result) {
        // The lookup is made on every callback, so rules pushed later by the server take effect on
        // the next call without re-registering this interceptor.
        JsApiMockResult mockResult = JsApiMockManager.getInstance().needMockJsApiResult(nativeCallContext);
        if (mockResult.needMockJsApiResult) {
            setFlag(InterceptFlag.HANDLE_BY_JSAPI_MOCK);
            RVLogger.d(getLogTag(), "need mock for jsapi: " + nativeCallContext.getName() + ", mock result= "
                    + mockResult.jsApiMockResult);
            // The mock object is returned whole and the real result is dropped, not merged with
            // it.
            return mockResult.jsApiMockResult;
        }
        return result;
    }
}
