/*
 * Signs every outgoing OkHttp request with an access id, a timestamp in seconds and a SHA-256
 * signature, each added as a header. The timestamp is corrected by timeGapMillis, an offset
 * between the server clock and the local clock. The offset is taken from the Date header of the
 * first response that yields a non-zero value, so requests sent before that use the plain local
 * clock. Every step swallows its own failures, so a signing error sends the original or partly
 * signed request instead of throwing.
 */
package com.alibaba.gov.android.network.http.interceptor

import android.text.TextUtils
import android.util.Base64
import com.alibaba.gov.android.api.log.IZWLogUtil
import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor
import com.alibaba.gov.android.api.network.request.ZWRequest
import com.alibaba.gov.android.api.network.response.ZWResponse
import com.alibaba.gov.android.foundation.utils.AesEncodeUtil
import com.alibaba.gov.android.foundation.utils.Sha256Util
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DecryptionInterceptor : EPNetworkInterceptor {

    /**
     * The logger is looked up once when the interceptor is created and may be null, so every log
     * call is null-safe.
     */
    private val log: IZWLogUtil? =
        ServiceManager.getInstance().getService(IZWLogUtil::class.java.name) as IZWLogUtil?

    companion object {
        // Both constants go into the signed string as app_id and app_secret, and ACCESS_ID is also
        // sent in the X-Access-Id header.
        const val APP_SECRET = "YOUR_APP_SECRET"
        const val ACCESS_ID = "YOUR_ACCESS_ID"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val signRequest = getSignRequest(chain.request())
        val decryptResponse = chain.proceed(signRequest)
        getTimeGapMillis(decryptResponse)
        return decryptResponse
    }

    /**
     * Server time minus local time in milliseconds, shared by all requests through this instance;
     * 0 means it has not been measured yet.
     */
    private var timeGapMillis = 0L

    private fun getSignRequest(request: Request): Request {
        var signRequest: Request = request
        try {
            // For example, a local time of 1,000,000 ms with a gap of 5,000 ms gives the timestamp
            // "1005".
            val timeStamp = "${(System.currentTimeMillis() + timeGapMillis) / 1000}"
            // addHeader appends, so headers already on the request with these names stay and gain
            // a second value.
            signRequest = request.newBuilder()
                .addHeader("X-Access-Id", ACCESS_ID)
                .addHeader("X-Timestamp", timeStamp)
                .addHeader("X-Sign-Value", getSign(timeStamp, request))
                .addHeader("X-Sign-Type", "SHA256")
                .build()
        } catch (e: Throwable) {
        }
        return signRequest
    }

    /**
     * Base64-encodes the request's signing payload (NO_WRAP), which is the raw query for GET and
     * the whole body for POST, then hashes it with the timestamp through sign.
     */
    private fun getSign(timeStamp: String, request: Request): String {
        val uri = request.url.toUri()
        var signStr = ""
        try {
            val method = request.method
            when (method) {
                "GET" -> {
                    log?.debug("DecryptionInterceptor", uri.toString())
                    val query = uri.query
                    // A GET without a query string signs an empty payload.
                    if (query != null) {
                        signStr = Base64.encodeToString(
                            query.toByteArray(Charsets.UTF_8),
                            Base64.NO_WRAP
                        )
                    }
                    return sign(signStr, timeStamp)
                }
                "POST" -> {
                    // A POST without a body signs an empty payload, as do all methods other than
                    // GET and POST.
                    val requestBody = request.body ?: return sign(signStr, timeStamp)
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    val charset = requestBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    signStr = Base64.encodeToString(buffer.readByteArray(), Base64.NO_WRAP)
                    try {
                        log?.debug("DecryptionInterceptor", uri.toString())
                    } catch (e: Throwable) {
                        return signStr
                    }
                    try {
                        log?.debug("DecryptionInterceptor", buffer.readString(charset!!))
                    } catch (e: Throwable) {
                    }
                    return sign(signStr, timeStamp)
                }
                else -> {
                    return sign(signStr, timeStamp)
                }
            }

        } catch (e: Throwable) {
            // If reading the URL or body fails, the unhashed Base64 payload is returned as the
            // signature value.
            return signStr
        }
    }

    /**
     * Hashes the fixed-order string app_id, app_secret, signStr and timestamp joined as query
     * pairs; if hashing throws, signStr itself is returned.
     */
    private fun sign(signStr: String, timeStamp: String): String {
        return try {
            Sha256Util.getSHA256(
                "app_id=$ACCESS_ID&app_secret=$APP_SECRET&signStr=$signStr&timestamp=$timeStamp"
            )
        } catch (e: Throwable) {
            signStr
        }
    }

    /**
     * When the response header X-Encrypt-Response equals "1", reads the whole body as UTF-8,
     * decrypts it with AesEncodeUtil and rebuilds the response with the same content type, using
     * JSON UTF-8 if none is given.
     */
    private fun getDecryptResponse(response: Response): Response {
        var responseDecrypt = response
        try {
            if ("1" == response.headers.get("X-Encrypt-Response")) {
                val responseBody = response.body
                val bytes = responseBody?.bytes()
                if (bytes != null) {
                    val contentType = response.body?.contentType() ?: "application/json; charset=utf-8".toMediaType()
                    val desEncrypt = AesEncodeUtil.desEncrypt(String(bytes, Charsets.UTF_8))
                    val respBody = desEncrypt.toResponseBody(contentType)
                    responseDecrypt = response.newBuilder().body(respBody).build()
                }

            }
        } catch (e: Throwable) {
        }
        return responseDecrypt
    }

    /**
     * Measures the clock offset once: a non-zero stored gap or a missing Date header returns
     * early, and parse errors are ignored.
     */
    private fun getTimeGapMillis(response: Response) {
        try {
            if (timeGapMillis != 0L) {
                return
            }
            val strTime = response.header("Date", "")
            if (TextUtils.isEmpty(strTime)) {
                return
            }
            // The Date header uses the HTTP date format in GMT, and the US locale keeps day and
            // month names in English whatever the device language is.
            val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            val dateTime = sdf.parse(strTime).time
            val currentTime = System.currentTimeMillis()
            // For example, a server time of 12:00:05 against a local 12:00:00 gives 5000, so later
            // timestamps run 5 seconds ahead of the local clock.
            timeGapMillis = dateTime - currentTime
            log?.debug("DecryptionInterceptor", "timeGapMillis: $timeGapMillis ; dateTime: $dateTime ; currentTime: $currentTime")
        } catch (e: Throwable) {
        }
    }

    override fun onRequest(request: ZWRequest?) {

    }

    override fun onResponse(response: ZWResponse<*>?) {

    }
}
