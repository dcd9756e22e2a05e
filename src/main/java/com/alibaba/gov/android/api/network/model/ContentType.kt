/*
 * Shared OkHttp media types for UTF-8 JSON text and raw byte streams; @JvmField exposes them to
 * Java as static fields.
 */
package com.alibaba.gov.android.api.network.model

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * 请求体的媒体类型
 */
object ContentType {
    @JvmField
    val JSON: MediaType = "application/json; charset=utf-8".toMediaType()

    @JvmField
    val STREAM: MediaType = "application/octet-stream".toMediaType()
}
