package com.alibaba.gov.android.network.http.exception

/**
 * 产生原因 {@link SocketTimeoutException}
 */
class TimeoutException(message: String, cause: Throwable?) : HttpException(message, cause)
