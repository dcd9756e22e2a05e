package com.alibaba.gov.android.api.network.interfaces

import com.alibaba.gov.android.api.network.model.CacheMode

/**
 * Api接口，缓存相关参数配置
 */
interface IRequestCache {
    /**
     * 缓存模式
     * @see CacheMode
     */
    val cacheMode: CacheMode

    /**
     * 缓存时长，针对 @Cache 设定有效
     */
    val cacheTime: Long
}
