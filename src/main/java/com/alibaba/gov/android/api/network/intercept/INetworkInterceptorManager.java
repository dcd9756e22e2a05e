/*
 * Registers an EPNetworkInterceptor with the SDK's network layer.
 */
package com.alibaba.gov.android.api.network.intercept;

public interface INetworkInterceptorManager {
    void addInterceptor(EPNetworkInterceptor interceptor);
}
