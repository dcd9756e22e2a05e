/*
 * Supported request methods; toString gives the method name, e.g. POST gives "POST".
 */
package com.alibaba.gov.android.api.network.model

/**
 * Http请求方法定义
 */
enum class HttpMethod(private val mMethod: String) {

    /**
     * GET请求
     */
    GET("GET"),

    /**
     * POST
     */
    POST("POST");

    override fun toString(): String {
        return mMethod
    }


}
