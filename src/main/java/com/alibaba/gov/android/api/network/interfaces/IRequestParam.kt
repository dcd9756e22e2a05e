package com.alibaba.gov.android.api.network.interfaces

import com.alibaba.gov.android.api.network.model.HttpParams

/**
 * 请求公共参数
 */
interface IRequestParam {
    /**
     * 公共请求参数
     */
    val params: HttpParams
}
