package com.alibaba.gov.android.network.http.exception

/**
 * thrown when {@link Response#body} has null object
 */
class NullBodyException(message: String, cause: Throwable?) : HttpException(message, cause)
