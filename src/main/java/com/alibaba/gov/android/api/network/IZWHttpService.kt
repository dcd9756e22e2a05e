package com.alibaba.gov.android.api.network

import androidx.lifecycle.LifecycleOwner

import com.alibaba.gov.android.api.network.interfaces.IDownloadRequest
import com.alibaba.gov.android.api.network.interfaces.IHttpRequest
import com.alibaba.gov.android.api.network.response.ZWResponse

import io.reactivex.Observable

/**
 * Api接口定义
 */
interface IZWHttpService {
    /**
     * 同步执行Api请求
     * @param api API接口
     * @param R 泛型
     * @return ZWResponse
     */
    fun <R> executeSync(api: ZWBaseApi<R>): ZWResponse<R>

    /**
     * 异步执行请求
     */
    fun <R> execute(api: ZWBaseApi<R>): Observable<ZWResponse<R>>

    /**
     * 取消请求
     */
    fun cancel(tag: String) {

    }

    /**
     * 取消所有请求
     */
    fun cancel() {

    }

    /**
     * 创建GET请求
     */
    fun <R> get(lifecycleOwner: LifecycleOwner): IHttpRequest<R>

    /**
     * 创建POST请求
     */
    fun <R> post(lifecycleOwner: LifecycleOwner): IHttpRequest<R>

    /**
     * 创建加密POST请求
     */
    fun <R> encryptPost(lifecycleOwner: LifecycleOwner): IHttpRequest<R>

    /**
     * 创建文件下载
     */
    fun <R> download(lifecycleOwner: LifecycleOwner): IDownloadRequest<R>

    /**
     * 清理Cookie
     */
    fun clearCookie()
}
