package com.alibaba.gov.android.network.http.exception

/**
 * 产生原因 {@link IOException}
 */
class CancelException(message: String, cause: Throwable?) : HttpException(message, cause)
