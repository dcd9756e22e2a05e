package com.alibaba.gov.rpc;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.rpc.EGopApi;
import com.alibaba.gov.android.api.rpc.RpcConfig;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;
import com.alibaba.gov.rpc.invoker.HttpInvoker;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The RPC gateway: each call of a proxy goes to the gateway through {@link HttpInvoker}, its one
 * argument as the JSON data, and answers the gateway's result converted to the method's return
 * type, or null when the gateway reports a failure. The api is the EGopApi's when given (POST
 * unless its method is GET, with its header), else the one that the method's RpcRequest names.
 * Calls block: make them off the main thread.
 */
public class ZWRpcServiceImpl implements ZWRpcService {
    private final RpcConfig mRpcConfig;

    public ZWRpcServiceImpl(RpcConfig rpcConfig) {
        mRpcConfig = rpcConfig;
    }

    @Override
    public <T> T getRpcProxy(Class<T> type) {
        return getRpcProxy(type, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> type, final EGopApi api) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                RpcRequest request = method.getAnnotation(RpcRequest.class);
                String apiName = api != null && !TextUtils.isEmpty(api.getApi()) ? api.getApi()
                        : request != null ? request.value() : null;
                if (TextUtils.isEmpty(apiName)) {
                    throw new IllegalArgumentException("no gateway api for " + method.getName());
                }
                String data = args == null || args.length == 0 ? "{}" : JSON.toJSONString(args[0]);
                boolean isPost = api == null || !"GET".equalsIgnoreCase(api.getMethod());
                return new HttpInvoker(mRpcConfig).invoker(data, apiName, isPost,
                        api == null ? null : api.getHeader(), method.getGenericReturnType()).getResult();
            }
        });
    }
}
