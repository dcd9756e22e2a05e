/*
 * Builds and runs one OkHttp request. Its host, cache policy, headers and params come from the
 * configured HttpConfig server unless an api object or server() replaces them. Fluent setters
 * return the concrete subtype T so calls can chain. createCall joins host and api path, and
 * createRequest assembles the OkHttp Request while subclasses decide where params go through
 * addRequestParams. execute() hands the call to NormalCallbackWrapper after an optional delay,
 * while executeSync() blocks and applies the cache mode itself. Both check the lifecycle owner
 * first and store the current call in mCallProxy, which cancel() targets.
 */
package com.alibaba.gov.android.network.http.request

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.alibaba.gov.android.api.network.convert.Converter
import com.alibaba.gov.android.api.network.interfaces.IHttpRequest
import com.alibaba.gov.android.api.network.interfaces.IRequestApi
import com.alibaba.gov.android.api.network.interfaces.IRequestCache
import com.alibaba.gov.android.api.network.interfaces.IRequestHeader
import com.alibaba.gov.android.api.network.interfaces.IRequestHost
import com.alibaba.gov.android.api.network.interfaces.IRequestParam
import com.alibaba.gov.android.api.network.listener.Callback
import com.alibaba.gov.android.api.network.model.CacheMode
import com.alibaba.gov.android.api.network.model.CallProxy
import com.alibaba.gov.android.api.network.model.HttpHeaders
import com.alibaba.gov.android.api.network.model.HttpParams
import com.alibaba.gov.android.api.network.model.ThreadSchedulers
import com.alibaba.gov.android.network.http.api.RequestApi
import com.alibaba.gov.android.network.http.callback.NormalCallbackWrapper
import com.alibaba.gov.android.network.http.config.HttpConfig
import com.alibaba.gov.android.network.http.exception.ResponseException
import com.alibaba.gov.android.network.http.handler.DefaultRequestHandler
import com.alibaba.gov.android.network.http.handler.RequestCacheHandler
import com.alibaba.gov.android.network.http.lifecycle.HttpLifecycleManager
import com.alibaba.gov.android.network.http.log.HttpLog
import com.alibaba.gov.android.network.http.utils.HttpUtils
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 网络请求基类
 *
 * @param R 表示请求成功后转换的类型
 * @param T 表示 HttpRequest 实现类型
 */
abstract class HttpRequest<R, T : HttpRequest<R, T>>(var mLifecycleOwner: LifecycleOwner) : IHttpRequest<R> {

    /**
     * Starts as the configured server and is replaced by server(), or by an api object that
     * implements IRequestHost.
     */
    private var mRequestHost: IRequestHost
    private var mDelayMillis: Long = 0
    /**
     * Supplies the cache mode and cache time read by executeSync and createRequestBuilder.
     */
    private var mRequestCache: IRequestCache
    /**
     * These two stay null unless the api object implements IRequestHeader or IRequestParam, and
     * createRequest adds nothing while they are null.
     */
    private var mRequestHeader: IRequestHeader? = null
    private var mRequestParma: IRequestParam? = null
    private var mClient: OkHttpClient? = null
    private var mRequestHandler: DefaultRequestHandler
    private var mRequestApi: IRequestApi? = null

    private var mThreadSchedulers: ThreadSchedulers? = null
    private var mLogEnabled = false
    private var converter: Converter<R>? = null
    private var callback: Callback<T>? = null
    /**
     * Stays empty until createCall joins the host and api path.
     */
    private var requestUrl: String

    private var mTag: String? = null
    /**
     * Each execute or executeSync replaces this, so cancel reaches only the most recent call.
     */
    private var mCallProxy: CallProxy? = null

    init {
        // Both casts require the configured server object to implement IRequestHost and
        // IRequestCache, otherwise construction throws ClassCastException.
        mRequestHost = HttpConfig.config.mServer as IRequestHost
        mRequestCache = HttpConfig.config.mServer as IRequestCache
        mClient = HttpConfig.config.mClient
        mRequestHandler = DefaultRequestHandler()
        mThreadSchedulers = HttpConfig.config.mThreadSchedulers
        mLogEnabled = HttpConfig.config.mLogEnabled
        requestUrl = ""
        // The default tag is the text of the owner's lifecycle object, so requests from one host share a tag
        // until tag() overrides it.
        tag(mLifecycleOwner.getLifecycle().toString())
    }

    override fun api(api: String): T {
        return api(RequestApi(api))
    }

    override fun api(api: IRequestApi): T {
        mRequestApi = api
        // Only the interfaces the api implements replace the current sources, so an api
        // implementing none of them keeps the configured host and cache and adds no headers or
        // params; call order with server() decides which host wins.
        if (api is IRequestHost) {
            mRequestHost = api as IRequestHost
        }
        if (api is IRequestCache) {
            mRequestCache = api as IRequestCache
        }
        if (api is IRequestHeader) {
            mRequestHeader = api as IRequestHeader
        }
        if (api is IRequestParam) {
            mRequestParma = api as IRequestParam
        }
        return this as T
    }

    fun server(server: RequestServer): T {
        // The casts succeed only if RequestServer is both an IRequestHost and an IRequestCache.
        mRequestHost = server as IRequestHost
        mRequestCache = server as IRequestCache
        return this as T
    }

    /**
     * Zero or negative means no delay; a positive value posts the async run or sleeps the sync
     * caller.
     */
    override fun delay(delayMillis: Long): T {
        mDelayMillis = delayMillis
        return this as T
    }

    override fun tag(tag: String): T {
        mTag = tag
        return this as T
    }

    override fun logEnable(enabled: Boolean): IHttpRequest<R> {
        mLogEnabled = enabled
        return this
    }

    fun isLoginEnabled(): Boolean {
        return mLogEnabled
    }

    fun schedulers(schedulers: ThreadSchedulers): T {
        mThreadSchedulers = schedulers
        return this as T
    }

    override fun converter(converter: Converter<R>): T {
        this.converter = converter
        return this as T
    }

    fun createCall(): Call {
        // Plain concatenation with no separator inserted: a host ending in /v1 and an api of /list
        // give /v1/list, so one side must carry the slash.
        requestUrl = mRequestHost.host + mRequestApi?.api
        val request = createRequest(requestUrl, mTag)
        // Requires HttpConfig to have supplied a client, otherwise the !! throws.
        return mClient!!.newCall(request)
    }

    override fun execute(callback: Callback<R>) {
        val runnable =
            Runnable {
                // Checked when the runnable runs, not when execute is called, so a delayed request
                // is dropped if the owner went inactive meanwhile, and the callback is never
                // invoked.
                if (!HttpLifecycleManager.isLifecycleActive(mLifecycleOwner)) {
                    return@Runnable
                }
                mCallProxy = CallProxy(createCall())
                NormalCallbackWrapper(this@HttpRequest).setCallback(callback).setCall(mCallProxy).start()
            }
        // With no delay the runnable runs on the calling thread.
        if (mDelayMillis > 0) {
            HttpUtils.postDelayed(runnable, mDelayMillis)
        } else {
            runnable.run()
        }
    }

    override fun executeSync(): R? {
        // Refuses before any delay or network work, because the delay below also blocks this
        // thread.
        if (HttpUtils.isMainThread()) {
            throw IllegalStateException("网络请求不能在主线程执行")
        }
        if (mDelayMillis > 0) {
            Thread.sleep(mDelayMillis)
        }
        if (!HttpLifecycleManager.isLifecycleActive(mLifecycleOwner)) {
            throw IllegalStateException("宿主已经被销毁，网络请求不能发送")
        }
        mCallProxy = CallProxy(createCall())
        var responseData: R? = null
        val cacheMode = getRequestCache().cacheMode

        // 读取缓存
        if (cacheMode === CacheMode.USE_CACHE_ONLY || cacheMode === CacheMode.USE_CACHE_FIRST) {
            try {
                responseData = mRequestHandler.readCache(this, converter, mRequestCache.cacheTime)
                HttpLog.log(this, "ReadCache result：$responseData")
                // 如果是缓存优先模式，缓存读取后再发起请求
                if (cacheMode === CacheMode.USE_CACHE_FIRST && responseData != null) {
                    // Starts NormalCallbackWrapper on the same call with no callback set, then the
                    // cached value is returned below.
                    NormalCallbackWrapper(this)
                        .setCall(mCallProxy)
                        .start()
                }
                // 如果读取到了缓存，那么就直接返回结果
                if (responseData != null) {
                    return responseData
                }
            } catch (throwable: Exception) {
                // Read errors are only logged, and control falls through to the network request,
                // also in USE_CACHE_ONLY mode when nothing was cached.
                HttpLog.log(this, "ReadCache error: ${throwable.message}")
            }
        }
        try {
            // A response outside the 2xx range becomes a ResponseException inside this try, so it
            // goes through the same catch and requestFail mapping as network errors.
            val response = mCallProxy!!.execute()
            // 如果这个请求码不是成功的，那么就抛出异常
            if (!response.isSuccessful) {
                // 抛出请求失败异常
                throw ResponseException(response.message, null, response)
            }
            responseData = mRequestHandler.requestSuccess(this, response, converter)
            // 写入缓存 如果写入失败，那么就只打印异常，不抛出异常
            if ((cacheMode === CacheMode.USE_CACHE_ONLY || cacheMode === CacheMode.USE_CACHE_AFTER_FAILURE) && responseData != null) {
                try {
                    val writeResult = mRequestHandler.writeCache(this, response, responseData)
                    HttpLog.log(this, "WriteCache result：$writeResult")
                } catch (throwable: Exception) {
                    HttpLog.log(this, throwable.message.toString())
                }
            }
            return responseData
        } catch (throwable: Exception) {
            HttpLog.log(this, throwable.message.toString())
            // 如果发生了 IO 异常并且缓存策略为请求失败后读取缓存，那么就尝试读取缓存
            if (throwable is IOException
                && cacheMode === CacheMode.USE_CACHE_AFTER_FAILURE
            ) {
                // A null or failed read falls through to requestFail, so the caller still gets an
                // exception.
                try {
                    responseData = mRequestHandler.readCache(this, converter, mRequestCache.cacheTime)
                    HttpLog.log(this, "ReadCache result：$responseData")
                    // 如果读取到了缓存，那么就直接返回结果
                    if (responseData != null) {
                        return responseData
                    }
                } catch (cacheThrowable: Exception) {
                    HttpLog.log(this, "ReadCache error: ${cacheThrowable.message}")
                }
            }
            // requestFail may return a different exception, and whichever it returns is what the
            // caller receives.
            val finalThrowable = mRequestHandler.requestFail(this, throwable)
            // 打印最终异常
            if (finalThrowable !== throwable) {
                HttpLog.log(this, finalThrowable.message.toString())
            }
            throw finalThrowable
        }
    }

    override fun cancel(): T {
        // Does nothing before the first execute, since mCallProxy is still null.
        mCallProxy?.cancel()
        return this as T
    }

    fun getTag(): String? {
        return mTag
    }

    fun getLifecycleOwner(): LifecycleOwner {
        return mLifecycleOwner
    }

    fun getRequestApi(): IRequestApi {
        // Throws if api() was never called.
        return mRequestApi!!
    }

    fun getRequestHost(): IRequestHost {
        return mRequestHost
    }

    fun getRequestCache(): IRequestCache {
        return mRequestCache
    }

    fun getRequestClient(): OkHttpClient? {
        return mClient
    }

    fun getThreadSchedulers(): ThreadSchedulers? {
        return mThreadSchedulers
    }

    fun getDelayMillis(): Long {
        return mDelayMillis
    }

    fun getRequestUrl(): String {
        // Empty until createCall has run.
        return requestUrl
    }

    /**
     * 生成okhttp的请求
     *
     * @param url
     * @param tag
     */
    open fun createRequest(url: String, tag: String?): Request {
        // Order matters: URL, tag and cache control come first, then headers, then params, because
        // addRequestParams may rebuild the URL and set the method. Here mParams holds the header
        // set and mHeaders the param set.
        val requestBuilder = createRequestBuilder(url, tag)
        val mParams = if (mRequestHeader != null) mRequestHeader!!.headers else null
        mParams?.let { addRequestHeader(requestBuilder, it) }
        val mHeaders = if (mRequestParma != null) mRequestParma!!.params else null
        mHeaders?.let {
            addRequestParams(requestBuilder, it)
            // Receives the URL as passed in, not any URL that addRequestParams rewrote.
            RequestCacheHandler.addRequestParams(url, it)
        }
        val request = requestBuilder.build()
        // The argument order matches printRequestLog's params-then-headers signature.
        printRequestLog(request, mHeaders, mParams)
        return request
    }

    private fun createRequestBuilder(url: String, tag: String?): Request.Builder {
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        // A null or empty tag leaves the request without a tag.
        if (!TextUtils.isEmpty(tag)) {
            requestBuilder.tag(tag)
        }
        // 缓存模式为不使用缓存时 禁用缓存
        if (mRequestCache.cacheMode === CacheMode.NO_CACHE) {
            // OkHttp's noCache makes the client validate with the server instead of serving a
            // stored response.
            requestBuilder.cacheControl(CacheControl.Builder().noCache().build())
        }
        return requestBuilder
    }

    private fun addRequestHeader(requestBuilder: Request.Builder, headers: HttpHeaders?) {
        // Null or empty header sets add nothing.
        if (headers == null || headers.isEmpty) return
        val httpHeaders = headers.headers
        val headers1 = httpHeaders.keys
        val iterator: Iterator<String> = headers1.iterator()
        while (iterator.hasNext()) {
            val headerKey = iterator.next()
            val headerValue = httpHeaders[headerKey]
            try {
                // OkHttp's addHeader throws IllegalArgumentException for characters it does not
                // allow in names or values, and the fallback retries with both passed through
                // HttpUtils.encodeString. A null value fails at the !! and is not caught.
                requestBuilder.addHeader(headerKey, headerValue!!)
            } catch (e: IllegalArgumentException) {
                requestBuilder.addHeader(HttpUtils.encodeString(headerKey), HttpUtils.encodeString(headerValue!!))
                e.printStackTrace()
            }
        }
    }

    /**
     * Subclasses decide where params go; UrlRequest puts them in the query string.
     */
    abstract fun addRequestParams(requestBuilder: Request.Builder, params: HttpParams)

    open fun printRequestLog(request: Request, params: HttpParams?, headers: HttpHeaders?) {
        val url: HttpUrl = request.url
        val method = request.method
        // Logs only when params exist, and headers are not printed.
        if (params != null) {
            HttpLog.log(this, "url: $url;/nmethod: $method;/nparams: $params")
        }
    }

    /**
     * 返回当前请求的日志标签
     */
    fun generateLogTag(): String {
        // Example: a RequestApi whose hashCode is 255 yields RequestApi@ff, and with no api the
        // tag is empty.
        return if (mRequestApi == null) "" else (mRequestApi!!.javaClass.simpleName
                + '@'
                + Integer.toHexString(mRequestApi?.hashCode() ?: 0))
    }

    fun getRequestHandler(): DefaultRequestHandler {
        return mRequestHandler
    }

    /**
     * Supplies the HTTP method name, such as POST for PostRequest.
     */
    abstract fun getRequestMethod(): String
}
