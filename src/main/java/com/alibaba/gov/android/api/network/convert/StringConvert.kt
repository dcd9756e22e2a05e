/*
 * Turns an OkHttp response into its body text; a null response or a null body gives null.
 */
package com.alibaba.gov.android.api.network.convert

import okhttp3.Response

/**
 * 把响应体转为文本
 */
class StringConvert : Converter<String> {
    @Throws(Exception::class)
    override fun convertResponse(response: Response?): String? {
        return response?.body?.string()
    }
}
