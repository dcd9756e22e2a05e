package com.alibaba.gov.android.api.rpc;

/**
 * The SDK's RPC gateway: a proxy of the given interface whose calls go to the gateway api.
 */
public interface ZWRpcService {
    /**
     * Each method calls the api that its {@link com.alibaba.gov.android.api.rpc.annotation.RpcRequest} names.
     */
    <T> T getRpcProxy(Class<T> type);

    <T> T getRpcProxy(Class<T> type, EGopApi api);
}
