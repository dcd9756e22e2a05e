/*
 * Connects an OkHttp call to the request's Callback. start posts onStart and enqueues the call,
 * and OkHttp then calls onResponse or onFailure on its own thread. Each callback step goes through
 * post to the request's chosen thread and is dropped if the lifecycle owner is inactive. Each
 * outcome calls onEnd right after onSuccess or onFail.
 */
package com.alibaba.gov.android.network.http.callback

import com.alibaba.gov.android.api.network.listener.Callback
import com.alibaba.gov.android.api.network.model.CacheMode
import com.alibaba.gov.android.api.network.model.CallProxy
import com.alibaba.gov.android.network.http.exception.ResponseException
import com.alibaba.gov.android.network.http.lifecycle.HttpLifecycleManager
import com.alibaba.gov.android.network.http.request.HttpRequest
import com.alibaba.gov.android.network.http.utils.HttpUtils
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

/**
 * 异步请求的回调包装：在请求指定的线程上回调结果，按缓存模式写入或读取缓存
 */
class NormalCallbackWrapper<R>(private val httpRequest: HttpRequest<R, *>) : okhttp3.Callback {

    private var callback: Callback<R>? = null
    private var call: CallProxy? = null

    fun setCallback(callback: Callback<R>?): NormalCallbackWrapper<R> {
        this.callback = callback
        return this
    }

    fun setCall(call: CallProxy?): NormalCallbackWrapper<R> {
        this.call = call
        return this
    }

    fun start() {
        // Without a call set, start does nothing, so setCall must come before start.
        val proxy = call ?: return
        callback?.let { cb -> post { cb.onStart(proxy.getCall()) } }
        proxy.enqueue(this)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // A status outside 200 to 299 becomes a ResponseException and takes the same fail path
            // as a parse error.
            if (!response.isSuccessful) {
                throw ResponseException(response.message, null, response)
            }
            val result = httpRequest.getRequestHandler().requestSuccess(httpRequest, response, callback)
            val cacheMode = httpRequest.getRequestCache().cacheMode
            // The cache is written only in the three cache-using modes, and only for a non-null
            // result.
            if ((cacheMode === CacheMode.USE_CACHE_ONLY || cacheMode === CacheMode.USE_CACHE_FIRST
                        || cacheMode === CacheMode.USE_CACHE_AFTER_FAILURE) && result != null) {
                httpRequest.getRequestHandler().writeCache(httpRequest, response, result)
            }
            callback?.let { cb ->
                post {
                    @Suppress("UNCHECKED_CAST")
                    cb.onSuccess(result as R)
                    cb.onEnd(call)
                }
            }
        } catch (e: Exception) {
            fail(call, e)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        val cb = callback
        // In USE_CACHE_AFTER_FAILURE mode, a network failure first tries the cache with the
        // configured cache time; a hit is delivered as success, and the failure is never reported.
        if (cb != null && httpRequest.getRequestCache().cacheMode === CacheMode.USE_CACHE_AFTER_FAILURE) {
            val cached = try {
                httpRequest.getRequestHandler().readCache(httpRequest, cb, httpRequest.getRequestCache().cacheTime)
            } catch (ignored: Exception) {
                null
            }
            if (cached != null) {
                post {
                    cb.onSuccess(cached)
                    cb.onEnd(call)
                }
                return
            }
        }
        fail(call, e)
    }

    private fun fail(call: Call, e: Exception) {
        // requestFail converts the exception even when no callback is set.
        val error = httpRequest.getRequestHandler().requestFail(httpRequest, e)
        callback?.let { cb ->
            post {
                cb.onFail(error)
                cb.onEnd(call)
            }
        }
    }

    private fun post(block: () -> Unit) {
        HttpUtils.runOnAssignThread(httpRequest.getThreadSchedulers(), Runnable {
            // Checked on the target thread just before running, so a page closed while the request
            // ran gets no callback.
            if (HttpLifecycleManager.isLifecycleActive(httpRequest.getLifecycleOwner())) {
                block()
            }
        })
    }
}
