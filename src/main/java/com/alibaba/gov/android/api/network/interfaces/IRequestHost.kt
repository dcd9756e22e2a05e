package com.alibaba.gov.android.api.network.interfaces

/**
 * 指定Host配置
 */
interface IRequestHost {

    /**
     * Host 更新，baseUrl + @Host + api = url
     */
    val host: String?
}
