/*
 * Every method passes straight to the wrapped OkHttp Call: execute blocks the thread until the
 * response arrives, while enqueue returns at once and reports to the callback.
 */
package com.alibaba.gov.android.api.network.model

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 包装 OkHttp 的 Call，请求对象通过它执行和取消
 */
class CallProxy(private val call: Call) {

    fun execute(): Response = call.execute()

    fun enqueue(callback: Callback) = call.enqueue(callback)

    fun cancel() = call.cancel()

    fun isCanceled(): Boolean = call.isCanceled()

    fun getCall(): Call = call
}
