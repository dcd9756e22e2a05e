/*
 * Supplies the common headers, as HttpHeaders, for an API's requests.
 */
package com.alibaba.gov.android.api.network.interfaces

import com.alibaba.gov.android.api.network.model.HttpHeaders

interface IRequestHeader {
    /**
     * 公共请求头
     */
    val headers: HttpHeaders
}
