/*
 * Runs each registered interceptor's onRequest or onResponse hook in the manager's list order, so
 * every interceptor acts in turn on the same ZWRequest or ZWResponse object.
 */
package com.alibaba.gov.android.network.http.utils

import com.alibaba.gov.android.api.network.request.ZWRequest
import com.alibaba.gov.android.api.network.response.ZWResponse
import com.alibaba.gov.android.network.network.EPNetworkInterceptorManager

object RequestInterceptorUtil {

    fun doRequestIntercept(zwRequest: ZWRequest) {
        for (interceptor in EPNetworkInterceptorManager.getInstance().interceptorList) {
            interceptor.onRequest(zwRequest)
        }
    }

    fun <R> doResponseIntercept(zwResponse: ZWResponse<R>) {
        for (interceptor in EPNetworkInterceptorManager.getInstance().interceptorList) {
            interceptor.onResponse(zwResponse)
        }
    }
}
