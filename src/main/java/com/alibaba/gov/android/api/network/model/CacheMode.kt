/*
 * Cache strategies that a request can select.
 */
package com.alibaba.gov.android.api.network.model

/**
 * 请求的缓存类型
 */
enum class CacheMode {
    DEFAULT,

    NO_CACHE,

    USE_CACHE_ONLY,

    USE_CACHE_FIRST,

    USE_CACHE_AFTER_FAILURE

}
