/*
 * Combines host and cache settings: cacheMode defaults to CacheMode.DEFAULT and cacheTime to
 * Long.MAX_VALUE unless overridden.
 */
package com.alibaba.gov.android.api.network.interfaces

import com.alibaba.gov.android.api.network.model.CacheMode

/**
 * Api接口配置集合，使用可能需要实现多个接口
 */
interface IRequestServer : IRequestHost, IRequestCache {
    override val cacheMode: CacheMode
        get() = CacheMode.DEFAULT

    override val cacheTime: Long
        get() = Long.MAX_VALUE
}
