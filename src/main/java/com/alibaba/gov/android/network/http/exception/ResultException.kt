/*
 * Keeps the failing BaseResponseModel in a private field that only this class can read.
 */
package com.alibaba.gov.android.network.http.exception

import com.alibaba.gov.android.api.network.model.BaseResponseModel

class ResultException(message: String, cause: Throwable?, private var data: BaseResponseModel<*>) :
    HttpException(message, cause) {
}
