package com.alibaba.gov.android.api.network.listener

import com.alibaba.gov.android.api.network.convert.Converter

import okhttp3.Call

/**
 * 接口回调
 */
interface Callback<T> : Converter<T> {
    /**
     * 失败回调
     */
    fun onFail(e: Exception)

    /**
     * 成功回调
     */
    fun onSuccess(result: T)

    /**
     * 请求开始
     */
    fun onStart(request: Call) {
    }

    /**
     * 请求结束
     */
    fun onEnd(request: Call) {
    }
}
