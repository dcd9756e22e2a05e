package com.alibaba.gov.android.api.rpc;

/**
 * The SDK's RPC gateway: a proxy of the given interface whose calls go to the gateway api.
 */
public interface ZWRpcService {
    <T> T getRpcProxy(Class<T> type, EGopApi api);
}
