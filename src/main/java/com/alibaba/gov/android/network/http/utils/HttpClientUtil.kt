/*
 * Converts ZWRequest objects into OkHttp requests and lazily builds one shared OkHttpClient that
 * carries the registered interceptors, a persistent cookie jar and 60-second timeouts.
 * createHttpClient caches both the client and its cookie store in object fields, so clearCookie
 * has an effect only after the client has been built at least once. createOkHttpRequest picks GET
 * or POST from the request type, encodes the body according to its concrete class, then copies the
 * non-null headers.
 */
package com.alibaba.gov.android.network.http.utils

import com.alibaba.gov.android.api.network.request.ZWRequest
import com.alibaba.gov.android.api.network.request.body.ZWFormRequestBody
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody
import com.alibaba.gov.android.api.network.request.body.ZWMultipartRequestBody
import com.alibaba.gov.android.network.network.EPNetworkInterceptorManager
import com.alibaba.gov.android.network.network.cookie.CookieJarImpl
import com.alibaba.gov.android.network.network.cookie.PersistentCookieStore
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object HttpClientUtil {

    /**
     * Cached client: once it is set, every later createHttpClient call returns it unchanged, so
     * interceptors registered with the manager afterwards are never added to it.
     */
    private var httpClient: OkHttpClient? = null

    /**
     * Assigned only inside createHttpClient; while it is null, clearCookie does nothing.
     */
    private var mCookieStorage: PersistentCookieStore? = null

    fun clearCookie() {
        mCookieStorage?.removeAll()
    }

    fun createHttpClient(): OkHttpClient {
        if (httpClient != null) {
            return httpClient as OkHttpClient;
        }
        val builder = OkHttpClient.Builder()
        // The manager's interceptor list is read once, at build time, and interceptors are added
        // in list order.
        for (interceptor in EPNetworkInterceptorManager.getInstance().interceptorList) {
            builder.addInterceptor(interceptor)
        }
        val cookieStorage = PersistentCookieStore.getInstance()
        mCookieStorage = cookieStorage
        val cookieJar = CookieJarImpl(cookieStorage)
        builder.cookieJar(cookieJar)

        // The same 60-second limit covers the connect, read and write phases, and callTimeout also
        // bounds the whole call, including redirects and retries.
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        builder.callTimeout(60, TimeUnit.SECONDS)
        val client = builder.build()
        httpClient = client
        return client
    }

    fun createOkHttpRequest(zwRequest: ZWRequest): Request {
        val requestBuilder: Request.Builder = Request.Builder()
        val url = zwRequest.url
        requestBuilder.url(url)
        val body = zwRequest.requestBody
        // request type 2 is POST, everything else is sent as GET
        if (zwRequest.requestType == 2) {
            if (body != null) {
                // JSON body: the body object's toString becomes the payload, tagged with the
                // body's own media type; a media type string that cannot be parsed gives a null
                // content type.
                if (body is ZWJSONObjectRequestBody) {
                    requestBuilder.post(
                        zwRequest.requestBody.body().toString().toRequestBody(
                            zwRequest.requestBody.mediaType().toMediaTypeOrNull()
                        )
                    )
                } else if (body is ZWMultipartRequestBody) {
                    // Multipart form: each plain param becomes a text part through toString, so a
                    // null value is sent as the text "null". Each file part is then streamed from
                    // disk under its key, with the file name as the filename.
                    val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    val multipartRequestBody = body
                    val params = multipartRequestBody.params
                    params?.let {
                        for (key in params.keys) {
                            builder.addFormDataPart(key, params[key].toString())
                        }
                    }
                    val fileParts = multipartRequestBody.fileParts
                    fileParts?.let {
                        for (filePart in fileParts) {
                            val okHttpRequestBody =
                                filePart.file.asRequestBody(
                                    filePart.mediaType.toMediaTypeOrNull())
                            builder.addFormDataPart(filePart.key, filePart.file.getName(), okHttpRequestBody)
                        }
                    }
                    requestBuilder.post(builder.build())
                } else if (body is ZWFormRequestBody) {
                    // URL-encoded form: pairs are added in the map's iteration order, and a null
                    // map produces an empty form.
                    val formBuilder = FormBody.Builder()
                    val params = body.body()
                    params?.let {
                        for ((key, value) in params) {
                            formBuilder.add(key, value)
                        }
                    }
                    requestBuilder.post(formBuilder.build())
                } else {
                    // An unrecognised body type, like a missing body, is sent as an empty
                    // JSON-typed POST, because OkHttp requires a non-null body for POST.
                    requestBuilder.post(
                        "".toRequestBody(
                            "application/json;charset=UTF-8".toMediaTypeOrNull()
                        )
                    );
                }

            } else {
                requestBuilder.post(
                    "".toRequestBody(
                        "application/json;charset=UTF-8".toMediaTypeOrNull()
                    )
                );
            }
        } else {
            requestBuilder.get()
        }

        // addHeader appends rather than replaces, so these headers sit alongside any header with
        // the same name, and entries whose value is null are skipped.
        val headers = zwRequest.headers
        headers?.let {
            for (key in headers.keys) {
                if (null != headers[key]) {
                    requestBuilder.addHeader(key, headers[key]!!)
                }
            }
        }
        return requestBuilder.build()
    }
}
