/*
 * Intercepts each OkHttp call and lets it run first, then turns the request and response into a
 * ZWResponse and posts it on the default EventBus. If the config service reports "enable_log_save"
 * as "true", it also writes the path, masked headers and bodies of both sides to the IZWLogUtil
 * service. Bodies are read without using them up: the response body is fully buffered and then
 * cloned, and the request body is copied into a fresh Buffer. Every failure after the call is
 * swallowed, so the caller always gets the untouched response from chain.proceed.
 */
package com.alibaba.gov.android.network.http.interceptor

import com.alibaba.gov.android.api.log.IZWLogUtil
import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor
import com.alibaba.gov.android.api.network.request.ZWRequest
import com.alibaba.gov.android.api.network.request.body.ZWRequestBody
import com.alibaba.gov.android.api.network.response.ZWResponse
import com.alibaba.gov.android.api.wirelessportal.IConfigService
import com.alibaba.gov.android.network.http.handler.RequestCacheHandler
import com.alibaba.gov.android.network.http.utils.HttpUtils
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import org.greenrobot.eventbus.EventBus
import java.io.EOFException
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class DebugToolInterceptor: EPNetworkInterceptor {
    override fun onRequest(zwRequest: ZWRequest) {
    }

    override fun onResponse(zwResponse: ZWResponse<*>) {
    }

    /**
     * The network call runs before any inspection, so the event and the log reflect the real
     * response, and any exception thrown by proceed itself still reaches the caller.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        try {
            val zwResponse = createZWResponse(request, response)
            // The event is posted before the logging flag is checked, so subscribers get every
            // response whether or not logging is enabled.
            EventBus.getDefault().post(zwResponse)
            val iConfigService = ServiceManager.getInstance()
                .getService(IConfigService::class.java.name) as IConfigService?
            val enable_log_save_key = "enable_log_save"
            // Only the exact string "true" turns logging on; a missing config service or a missing
            // key leaves it off.
            val enable_log_save_value = "true" == iConfigService?.getConfig(enable_log_save_key)
            if (enable_log_save_value) {

                val iZWLogUtil =
                    ServiceManager.getInstance().getService(IZWLogUtil::class.java.name) as IZWLogUtil?
                val httpUrl = request.url
                val pathUri = httpUrl.toUrl().toString()
                // Requests whose full URL contains this path fragment are sent to the event bus
                // but never written to the log.
                if (!pathUri.contains("portal/athena/show")) {
                    iZWLogUtil?.debug(
                        "DebugToolInterceptor",
                        "--------\n"
                    )
                    iZWLogUtil?.debug(
                        "DebugToolInterceptor",
                        "path: " + httpUrl.toUrl().path.toString() + "\n"
                    )
                    iZWLogUtil?.debug(
                        "DebugToolInterceptor",
                        "requestHeaders: " + headersForLog(response.request.headers) + "\n"
                    )
                    iZWLogUtil?.debug(
                        "DebugToolInterceptor",
                        "requestBody: " + getRequestBody(request) + "\n"
                    )
                    iZWLogUtil?.debug(
                        "DebugToolInterceptor",
                        "responseHeaders: " + headersForLog(response.headers) + "\n"
                    )
                    iZWLogUtil?.debug(
                        "DebugToolInterceptor",
                        "responseBody: " + getResponseBody(response) + "\n"
                    )
                    iZWLogUtil?.debug(
                        "DebugToolInterceptor",
                        "--------\n"
                    )
                }
            }
        } catch (e: Throwable) {
        }
        return response
    }

    /**
     * Returns the request body as text, or null when there is no body or its first bytes do not
     * look like text; the charset comes from the content type and falls back to UTF-8.
     */
    internal fun getRequestBody(request: Request): String? {
        val requestBody = request.body ?: return null
        val buffer = Buffer()
        // writeTo copies the body into a separate buffer, so the request being sent is not
        // consumed.
        requestBody.writeTo(buffer)

        val contentType = requestBody.contentType()
        val charset = if (contentType != null) {
            contentType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        } else {
            StandardCharsets.UTF_8
        }
        return if (isProbablyUtf8(buffer)) {
            buffer.readString(charset)
        } else {
            null
        }
    }

    @Throws(IOException::class)
    private fun getResponseBody(response: Response): String? {
        // A response without a body gives an empty string rather than null.
        val body = response.body ?: return ""
        val contentLength = body.contentLength()
        val bufferedSource = body.source()
        // Asking for Long.MAX_VALUE bytes makes the source buffer the whole body in memory.
        bufferedSource.request(Long.MAX_VALUE)
        val buffer = bufferedSource.buffer
        val contentType = body.contentType()
        val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        // Only a declared length of 0 is skipped; an unknown length of -1 still reads the buffered
        // body.
        return if (contentLength != 0L) {
            // Reading from a clone leaves the buffered bytes in place for whoever reads the body
            // later, which is why it can be read twice.
            buffer.clone().readString(charset)
        } else {
            ""
        }
    }

    @Throws(IOException::class)
    private fun createZWResponse(request: Request, response: Response): ZWResponse<String> {
        val zwResponse = ZWResponse<String>()
        zwResponse.responseCode = response.code
        zwResponse.setResult(this.getResponseBody(response))
        zwResponse.headers = HttpUtils.toHashMap(response.headers)
        val builder = ZWRequest.Builder(request.url.toString())
        val zwRequest = builder.build()
        zwRequest.requestType = getMethodType(response.request.method)
        zwRequest.headers = HttpUtils.toHashMap(response.request.headers)
        zwRequest.requestBody = object : ZWRequestBody() {
            override fun mediaType(): String {
                val mediaType = response.request.body?.contentType()
                // When the request has no content type, toString on the null String? gives the
                // text "null" instead of an empty string.
                return mediaType?.toString().toString()
            }

            override fun getBodyString(): String {
                // Cached parameters for the URL take priority; otherwise the decoded request body
                // is used, and an empty string if both are null.
                var result = RequestCacheHandler.getRequestParams(request.url.toString())
                result = result ?: this@DebugToolInterceptor.getRequestBody(request) ?: ""
                return result
            }

            override fun body(): Any {
                return ""
            }
        }
        zwResponse.setmZWRequest(zwRequest)
        return zwResponse
    }

    /**
     * Formats headers one per line as "name: value", hiding the value of token, authorization and
     * cookie headers.
     */
    private fun headersForLog(headers: Headers): String {
        val hidden = setOf("token", "authorization", "proxy-authorization", "cookie", "set-cookie")
        val sb = StringBuilder()
        for (i in 0 until headers.size) {
            val name = headers.name(i)
            // The name is lowercased before the lookup, so "Cookie" and "COOKIE" are masked as
            // well.
            val value = if (name.lowercase() in hidden) "██" else headers.value(i)
            sb.append(name).append(": ").append(value).append("\n")
        }
        return sb.toString()
    }

    /**
     * Maps the method to a numeric type, for example "GET" gives 1, "POST" gives 2, and "PUT" or
     * "get" gives 3.
     */
    private fun getMethodType(method: String): Int {
        return if (method == "GET") {
            1
        } else if (method == "POST") {
            2
        } else {
            3
        }
    }

    /**
     * Treats the buffer as text when none of its first 16 code points is a control character, with
     * whitespace such as tab or newline allowed.
     */
    private fun isProbablyUtf8(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Only the first 64 bytes are checked, for example a 10-byte body copies 10 and a 1 KB
            // body copies 64.
            val byteCount = if (buffer.size < 64L) {
                buffer.size
            } else {
                64L
            }
            // Copying into a separate prefix buffer leaves the original buffer unread for the
            // caller.
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }
    }
}
