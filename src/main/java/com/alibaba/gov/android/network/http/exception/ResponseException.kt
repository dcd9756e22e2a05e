package com.alibaba.gov.android.network.http.exception

import okhttp3.Response

/**
 * Response {@link Response#isSuccessful} false.
 */
class ResponseException(message: String, cause: Throwable?, var response: Response) :
    HttpException(message, cause)
