/*
 * Runs HTTP calls described by ZWBaseApi on an OkHttpClient built on first use, and hands out
 * lifecycle-bound request builders. execute and executeSync share one path: make sure the client
 * exists, take the api's request, run request interceptors, and convert it to an OkHttp request.
 * They then call it blocking and fill a ZWResponse with code, result, headers and request before
 * running response interceptors. The client and its cookie storage are instance state, set
 * together on first use. The cancel methods act on the client held by HttpConfig.config, not on
 * the one built here.
 */
package com.alibaba.gov.android.network.http

import androidx.lifecycle.LifecycleOwner

import com.alibaba.gov.android.api.network.IZWHttpService
import com.alibaba.gov.android.api.network.ZWBaseApi
import com.alibaba.gov.android.api.network.interfaces.IDownloadRequest
import com.alibaba.gov.android.api.network.interfaces.IHttpRequest
import com.alibaba.gov.android.api.network.response.ZWResponse
import com.alibaba.gov.android.api.rpc.RpcResult
import com.alibaba.gov.android.foundation.utils.GLog
import com.alibaba.gov.android.network.http.config.HttpConfig
import com.alibaba.gov.android.network.http.request.DownloadRequest
import com.alibaba.gov.android.network.http.request.EncryptRequest
import com.alibaba.gov.android.network.http.request.GetRequest
import com.alibaba.gov.android.network.http.request.PostRequest
import com.alibaba.gov.android.network.http.utils.HttpClientUtil
import com.alibaba.gov.android.network.http.utils.HttpUtils
import com.alibaba.gov.android.network.http.utils.RequestInterceptorUtil
import com.alibaba.gov.android.network.network.EPNetworkInterceptorManager
import com.alibaba.gov.android.network.network.cookie.CookieJarImpl
import com.alibaba.gov.android.network.network.cookie.ICookieStorage
import com.alibaba.gov.android.network.network.cookie.PersistentCookieStore

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class ZWHttpService : IZWHttpService {
    /**
     * Each factory returns a new request object tied to the given lifecycle owner, so nothing is
     * shared between builders.
     */
    override fun <R> get(lifecycleOwner: LifecycleOwner): IHttpRequest<R> {
        return GetRequest<R>(lifecycleOwner)
    }

    override fun <R> post(lifecycleOwner: LifecycleOwner): IHttpRequest<R> {
        return PostRequest<R>(lifecycleOwner)
    }

    override fun <R> encryptPost(lifecycleOwner: LifecycleOwner): IHttpRequest<R> {
        return EncryptRequest(lifecycleOwner)
    }

    override fun <R> download(lifecycleOwner: LifecycleOwner): IDownloadRequest<R> {
        return DownloadRequest(lifecycleOwner)
    }

    /**
     * Preparation runs when execute is called, not on subscription, so request interceptors run
     * once even if the Observable is subscribed several times, while the HTTP call itself repeats
     * per subscriber.
     */
    override fun <R> execute(baseApi: ZWBaseApi<R>): Observable<ZWResponse<R>> {
        var createObservable: Observable<ZWResponse<R>>
        try {
            checkOkHttpClient()
            val request = baseApi.request()
            RequestInterceptorUtil.doRequestIntercept(request)
            val okRequest = HttpClientUtil.createOkHttpRequest(request)
            createObservable = Observable.create { emitter: ObservableEmitter<ZWResponse<R>> ->
                try {
                    // Blocking call made once per subscription, so each subscriber triggers a new
                    // HTTP request; it ends with onNext then onComplete, or with onError.
                    mOkHttpClient!!.newCall(okRequest).execute().use { response ->
                        val zwResponse = ZWResponse<R>()
                        // For a non-successful status only the code is stored and result stays
                        // unset, though headers, the request and response interceptors still
                        // apply.
                        if (response.isSuccessful) {
                            zwResponse.setResponseCode(response.code)
                            val converter = baseApi.getConverter()
                            if (converter != null) {
                                val result = converter.convertResponse(response)
                                zwResponse.result = result
                            } else {
                                // Without a converter the body is read as a String and cast to R
                                // unchecked, so a caller expecting another type fails only where
                                // it uses the result.
                                val result = response.body!!.string()
                                zwResponse.result = result as R
                            }
                        } else {
                            zwResponse.setResponseCode(response.code)
                        }
                        zwResponse.setHeaders(HttpUtils.toHashMap(response.headers))
                        zwResponse.setmZWRequest(request)
                        // Response interceptors run on the fully filled response on the io thread,
                        // just before onNext.
                        RequestInterceptorUtil.doResponseIntercept(zwResponse)
                        emitter.onNext(zwResponse)
                        emitter.onComplete()
                    }
                } catch (e: java.lang.Exception) {
                    emitter.onError(e)
                }
            }
            // subscribeOn(io) keeps the blocking execute off the caller's thread, and events are
            // delivered on the Android main thread.
            createObservable = createObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        } catch (e: java.lang.Exception) {
            // Preparation failed: hand the error to the subscriber instead of throwing
            createObservable = Observable.create { emitter: ObservableEmitter<ZWResponse<R>> -> emitter.onError(e) }
        }
        return createObservable
    }

    /**
     * Blocks the calling thread and never rethrows: any failure is logged and the response is
     * returned as filled so far, so an error before the response arrives leaves only ZWResponse's
     * defaults.
     */
    override fun <R> executeSync(baseApi: ZWBaseApi<R>): ZWResponse<R> {
        val result = ZWResponse<R>()
        try {
            checkOkHttpClient()
            val request = baseApi.request()
            RequestInterceptorUtil.doRequestIntercept(request)
            val okRequest = HttpClientUtil.createOkHttpRequest(request)
            RpcResult<R>()
            try {
                mOkHttpClient!!.newCall(okRequest).execute().use { response ->
                    if (response.isSuccessful) {
                        result.setResponseCode(response.code)
                        val converter = baseApi.getConverter()
                        if (converter != null) {
                            val resultObj = converter.convertResponse(response)
                            result.result = resultObj
                        } else {
                            val resultObj = response.body!!.string()
                            result.result = resultObj as R
                        }
                    } else {
                        result.setResponseCode(response.code)
                    }
                    result.setHeaders(HttpUtils.toHashMap(response.headers))
                    result.setmZWRequest(request)
                    RequestInterceptorUtil.doResponseIntercept(result)
                }
            } catch (e: java.lang.Exception) {
                GLog.e(TAG, e.localizedMessage, e)
            }
        } catch (e: java.lang.Exception) {
            GLog.e(TAG, e.localizedMessage, e)
        }
        return result
    }

    /**
     * cookieStorage is null until the first call builds the client, so before that only
     * HttpClientUtil's cookies are cleared.
     */
    override fun clearCookie() {
        HttpClientUtil.clearCookie()
        cookieStorage?.removeAll()
    }

    /**
     * Compares the tag with each request's tag() by equals, cancelling matching queued calls
     * first, then running ones.
     */
    override fun cancel(tag: String) {
        val okHttpClient = HttpConfig.config.mClient
        for (call in okHttpClient.dispatcher.queuedCalls()) {
            if (tag == call.request().tag()) {
                call.cancel()
            }
        }
        for (call in okHttpClient.dispatcher.runningCalls()) {
            if (tag == call.request().tag()) {
                call.cancel()
            }
        }
    }

    /**
     * Cancels every queued and running call of HttpConfig's client, regardless of tag.
     */
    override fun cancel() {
        val okHttpClient = HttpConfig.config.mClient
        for (call in okHttpClient.dispatcher.queuedCalls()) {
            call.cancel()
        }
        for (call in okHttpClient.dispatcher.runningCalls()) {
            call.cancel()
        }
    }

    /**
     * Assigned only in createOkHttpClient, alongside mOkHttpClient.
     */
    private var cookieStorage: ICookieStorage? = null

    private var mOkHttpClient: OkHttpClient? = null
    // Lazily builds the shared client, double-checked under the class lock
    private fun checkOkHttpClient() {
        if (mOkHttpClient == null) {
            synchronized(ZWHttpService::class.java) {
                if (mOkHttpClient == null) {
                    mOkHttpClient = createOkHttpClient()
                }
            }
        }
    }

    /**
     * Interceptors are copied from the manager's list at build time, so ones registered later
     * never reach this client. Cookies go through a jar backed by PersistentCookieStore.
     */
    private fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val interceptors = EPNetworkInterceptorManager.getInstance().interceptorList
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        val storage: ICookieStorage = PersistentCookieStore.getInstance()
        cookieStorage = storage
        builder.cookieJar(CookieJarImpl(storage))
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        // callTimeout caps the whole call, including reading the body, at 60 seconds on top of the
        // per-phase limits.
        builder.callTimeout(60, TimeUnit.SECONDS)
        return builder.build()
    }

    companion object {
        /**
         * Log tag for GLog: the fully qualified class name.
         */
        private val TAG = ZWHttpService::class.java.name
    }
}
