/*
 * Holds one pending parameter string per URL for a single hand-off. Adding again for the same URL
 * replaces the earlier string.
 */
package com.alibaba.gov.android.network.http.handler

import com.alibaba.gov.android.api.network.model.HttpParams
import java.util.concurrent.ConcurrentHashMap

/**
 * desc : 请求时携带的请求参数缓存
 */
object RequestCacheHandler {

    private val paramsMap= ConcurrentHashMap<String,String>()

    /**
     * 添加请求参数
     */
    fun addRequestParams(url: String, httpParams: HttpParams) {
        paramsMap[url] = httpParams.toString()
    }

    /**
     * 获取请求参数,获取后立即清除
     */
    fun getRequestParams(url: String): String? {
        // Reading removes the entry, so a second read for the same URL returns null.
        return paramsMap.remove(url)
    }


}
