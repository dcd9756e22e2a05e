/*
 * Performs one RPC call through the HTTP service's executeSync and turns the response into an
 * RpcResult. The status always comes from the rs header. Only when that status is the success code
 * is the body deserialised with fastjson into returnType. Otherwise the result is left null, so
 * callers must check the status before reading it.
 */
package com.alibaba.gov.rpc.invoker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.rpc.RpcConfig;
import com.alibaba.gov.android.api.rpc.RpcResult;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.rpc.entity.RpcResponseHeader;

import java.lang.reflect.Type;

public class HttpInvoker {

    private static final String TAG = HttpInvoker.class.getName();

    private RpcConfig mRpcConfig;

    public HttpInvoker(RpcConfig rpcConfig) {
        mRpcConfig = rpcConfig;
    }

    public RpcResult invoker(String paramString, String apiName, boolean isPost, JSONObject header, Type returnType) {
        RpcResult rpcResult = new RpcResult();
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // If no HTTP service is registered, the RpcResult is returned with neither status nor
        // result set.
        if (httpService != null) {
            ZWResponse response = httpService.executeSync(new RpcRequestApi(apiName, paramString, isPost, header, mRpcConfig));
            if (response != null) {
                RpcResponseHeader rpcResponseHeader = RpcResponseHeader.parseHeader(response.getHeaders());
                rpcResult.setResultStatus(rpcResponseHeader.rs);
                if (rpcResponseHeader.isSuccessful()) {
                    // parse to object with return type
                    Object returnData = JSON.parseObject(response.getResult().toString(), returnType);
                    rpcResult.setResult(returnData);
                }
            } else {
                // A null response is reported as "2000", the same code LoginStatusInterceptor
                // treats as not logged in.
                rpcResult.setResultStatus("2000");
            }

        }
        return rpcResult;
    }
}
