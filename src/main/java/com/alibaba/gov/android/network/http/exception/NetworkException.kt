package com.alibaba.gov.android.network.http.exception

/**
 * 产生原因 {@link UnknownHostException}
 */
class NetworkException(message: String, cause: Throwable?) : HttpException(message, cause)
