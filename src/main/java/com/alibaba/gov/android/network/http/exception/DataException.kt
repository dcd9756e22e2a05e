/*
 * An HttpException subtype that only forwards its message and optional cause.
 */
package com.alibaba.gov.android.network.http.exception

class DataException(message: String, cause: Throwable?) : HttpException(message, cause)
