package com.alibaba.gov.android.api.network.interfaces

import com.alibaba.gov.android.api.network.convert.Converter
import com.alibaba.gov.android.api.network.listener.Callback

/**
 * 请求的通用接口
 */
interface IHttpRequest<R> {

    /**
     * 指定Api地址
     * @param api 请求的API地址
     */
    fun api(api: String): IHttpRequest<R>

    /**
     * 指定Api地址
     * @param api 请求的API接口
     */
    fun api(api: IRequestApi): IHttpRequest<R>

    /**
     * 指定响应数据的转换器
     * @param converter 数据转换器
     */
    fun converter(converter: Converter<R>): IHttpRequest<R>

    /**
     * 是否打印日志
     * @param enabled true=打印，false=不打印
     */
    fun logEnable(enabled: Boolean): IHttpRequest<R>

    /**
     * 执行请求
     */
    fun execute(callback: Callback<R>)

    /**
     * 同步请求
     */
    fun executeSync(): R?

    /**
     * 请求结果延迟时间
     * @param delayMillis 延迟时间，单位为毫秒
     */
    fun delay(delayMillis: Long): IHttpRequest<R>

    /**
     * 给请求添加标识，方便后续查找请求，
     * @param tag 标识符
     */
    fun tag(tag: String): IHttpRequest<R>

    /**
     * 根据标识，取消请求
     * @see tag
     */
    fun cancel(): IHttpRequest<R>
}
