/*
 * Turns request outcomes into converted results or typed exceptions, and keeps a string cache of
 * results. Successful responses go through the caller's Converter. Failures are classified by
 * requestFail into HttpException subtypes with localized messages taken from the HttpConfig.config
 * context; downloadFail handles the download-specific types first. Results can be stored in the
 * "http_cache" SharedPreferences and later replayed through a converter as a synthetic 200
 * response. readCache and writeCache both take their key from HttpUtils.generateCacheKey, so an
 * entry is found again only by a request that produces the same key.
 */
package com.alibaba.gov.android.network.http.handler

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import com.alibaba.gov.android.api.network.convert.Converter
import com.alibaba.gov.android.foundation.ApplicationAgent
import com.alibaba.gov.android.network.R
import com.alibaba.gov.android.network.http.config.HttpConfig
import com.alibaba.gov.android.network.http.exception.CancelException
import com.alibaba.gov.android.network.http.exception.FileMD5Exception
import com.alibaba.gov.android.network.http.exception.HttpException
import com.alibaba.gov.android.network.http.exception.NetworkException
import com.alibaba.gov.android.network.http.exception.NullBodyException
import com.alibaba.gov.android.network.http.exception.ResponseException
import com.alibaba.gov.android.network.http.exception.ServerException
import com.alibaba.gov.android.network.http.exception.TimeoutException
import com.alibaba.gov.android.network.http.log.HttpLog
import com.alibaba.gov.android.network.http.request.HttpRequest
import com.alibaba.gov.android.network.http.utils.GsonUtils
import com.alibaba.gov.android.network.http.utils.HttpUtils
import com.google.gson.JsonSyntaxException
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * desc : 请求处理类
 */
class DefaultRequestHandler {
    /**
     * Every handler opens the same preferences file name, so all instances share the cached
     * entries.
     */
    private val cacheSp: SharedPreferences = ApplicationAgent.getApplication()
        .getSharedPreferences("http_cache", Context.MODE_PRIVATE)

    /**
     * download file start 下载前
     */
    fun downloadStart(httpRequest: HttpRequest<*, *>, file: File) {
        HttpLog.log(httpRequest, "开始下载")
    }

    /**
     * download file succeed 下载成功
     */
    fun downloadSucceed(httpRequest: HttpRequest<*, *>, response: Response, file: File) {
        HttpLog.log(httpRequest, "下载成功， file: " + file.path)
    }

    /**
     * download file fail 下载失败
     */
    fun downloadFail(httpRequest: HttpRequest<*, *>, e: Exception): Exception {
        // Download-specific failures get a localized message set on the same exception object and
        // are returned without logging. Everything else falls through to requestFail, which logs
        // and classifies it.
        if (e is ResponseException) {
            val format = HttpConfig.config.context.getString(R.string.http_response_error)
            return e.apply {
                // The format is filled with the Response's string form and the exception's earlier
                // message.
                message = String.format(format, response, e.message)
            }
        }

        if (e is NullBodyException) {
            val format = HttpConfig.config.context.getString(R.string.http_response_null_body)
            return e.apply {
                message = format
            }
        }

        if (e is FileMD5Exception) {
            val format = HttpConfig.config.context.getString(R.string.http_response_md5_error)
            return e.apply {
                message = format
            }
        }
        return requestFail(httpRequest, e)
    }

    /**
     * 读取缓存
     */
    fun <T> readCache(httpRequest: HttpRequest<*, *>, converter: Converter<T>?, cacheTime: Long): T? {
        val cacheKey: String = HttpUtils.generateCacheKey(httpRequest)
        val cacheString = cacheSp.getString(cacheKey, null)
        // A missing entry, an empty string and an empty JSON object all count as no cache and give
        // null.
        if (cacheString == null
            || cacheString == ""
            || cacheString == "{}"
        ) return null
        // A null converter always yields null, even when a cached entry exists; otherwise the
        // stored text is handed to it as the body of a response to this request.
        return if (converter == null) null else converter.convertResponse(
            Response.Builder().request(Request.Builder().url(httpRequest.getRequestUrl()).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("").body(cacheString.toResponseBody()).build()
        )
    }

    /**
     * 写入缓存
     */
    fun <T> writeCache(
        httpRequest: HttpRequest<*, *>,
        response: Response,
        result: T
    ): Boolean {
        val cacheKey: String = HttpUtils.generateCacheKey(httpRequest)
        // Results a converter builds from the body text are stored as that text, others as JSON.
        val cacheString = if (result is String || result is JSONObject || result is JSONArray) result.toString()
            else GsonUtils.toJson(result)
        // The three values readCache treats as a miss are never stored. commit() writes
        // synchronously and its result is returned, so false can also mean the write failed.
        return if (cacheString == null
            || cacheString == ""
            || cacheString == "{}"
        ) false else cacheSp
            .edit().putString(cacheKey, cacheString).commit()
    }

    /**
     * 清空所有缓存
     */
    fun clearCache() {
        // apply() clears in the background, unlike writeCache's commit(). Reads through the same
        // SharedPreferences object still see the empty cache at once.
        cacheSp.edit().clear().apply()
    }

    /**
     * 请求成功
     */
    fun <T> requestSuccess(
        httpRequest: HttpRequest<*, *>,
        response: Response,
        converter: Converter<T>?
    ): T? {
        // A null converter gives null, and any exception the converter throws reaches the caller
        // unchanged.
        return if (converter == null) null else converter.convertResponse(response)
    }


    /**
     * 请求失败
     */
    fun requestFail(httpRequest: HttpRequest<*, *>, e: Exception): Exception {
        // Every failure passing through here is logged before it is classified, and an
        // HttpException is passed through as it is.
        HttpLog.log(httpRequest, e.message ?: "请求失败")
        if (e is HttpException) {
            return e
        }

        // Branch order matters: SocketTimeoutException and UnknownHostException are both
        // IOException subclasses. They must be tested before the general IOException branch, which
        // would otherwise report them as cancellations.
        return when (e) {
            is SocketTimeoutException -> {
                val httpErrorMsg = HttpConfig.config.context
                    .getString(R.string.http_server_out_time)
                TimeoutException(
                    httpErrorMsg,
                    e
                )
            }

            is UnknownHostException -> {
                val manager = HttpConfig.config.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = manager.activeNetworkInfo
                // An unresolved host is blamed on the server when a connected network is active.
                // Otherwise it is blamed on the network; for example, with no active network
                // activeNetworkInfo is null and a NetworkException is returned.
                if (null != networkInfo && networkInfo.isConnected)
                //如果当前网络可用
                    ServerException(
                        HttpConfig.config.context
                            .getString(R.string.http_server_error), e
                    )
                else
                    NetworkException(
                        HttpConfig.config.context
                            .getString(R.string.http_network_error), e
                    )
            }

            is IOException -> {
                // Any other I/O failure is reported as a cancellation, with the original kept as
                // its cause.
                val httpErrorMsg = HttpConfig.config.context
                    .getString(R.string.http_request_cancel)
                CancelException(
                    httpErrorMsg,
                    e
                )
            }

            is JsonSyntaxException -> {
                HttpException("", e)
            }

            else -> HttpException(e.message ?: "请求失败", e)
        }

    }
}
