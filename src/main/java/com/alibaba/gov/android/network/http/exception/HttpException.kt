package com.alibaba.gov.android.network.http.exception

/**
 * 网络请求异常的基类，message 可由请求处理类改写为可读的提示
 */
open class HttpException(override var message: String?, cause: Throwable?) : Exception(message, cause)
