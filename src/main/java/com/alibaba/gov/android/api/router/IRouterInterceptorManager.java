/*
 * Installs a global IRouterInterceptor for the router.
 */
package com.alibaba.gov.android.api.router;


public interface IRouterInterceptorManager {
    void setGlobalInterceptor(IRouterInterceptor globalInterceptor);
}
