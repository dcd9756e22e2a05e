package com.alibaba.gov.android.api.network.convert

import okhttp3.Response

/**
 * 对请求的响应数据，做对应的转换处理
 * @param T 指定转化的泛型类型
 */
interface Converter<T> {
    /**
     * 转换请求的响应数据
     * @param response OkHttp响应类
     */
    @Throws(Exception::class)
    fun convertResponse(response: Response?): T?
}
