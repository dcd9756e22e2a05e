/*
 * Generic envelope for service responses that holds an error code, a success flag, a message and a
 * typed payload. Its setters are private, so callers can only read the values.
 */
package com.alibaba.gov.android.api.network.model

/**
 * 基础服务响应体定义
 */
open class BaseResponseModel<T> {

    /**
     * 响应码
     */
    val errorCode: String = "0"


    var success = false
        private set


    var errorMsg: String? = null
        private set


    var data: T? = null
        private set

    /**
     * 判断是否token失效（tokenFailure）
     * @return 是否token失效
     */
    fun isTokenFailure(): Boolean {
        // Only the exact code "401" counts, so the default "0" never matches.
        return "401" == errorCode
    }
}
