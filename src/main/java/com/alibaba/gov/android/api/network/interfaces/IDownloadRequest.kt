/*
 * Chainable contract for a file download. Each setter returns IDownloadRequest<R>, so md5, method,
 * url, file and listener calls can be chained before start. Progress and results reach the caller
 * through OnDownloadCallback, and stop also returns the request.
 */
package com.alibaba.gov.android.api.network.interfaces

import com.alibaba.gov.android.api.network.listener.OnDownloadCallback
import com.alibaba.gov.android.api.network.model.HttpMethod

import java.io.File

interface IDownloadRequest<R> {

    /**
     * md5值
     */
    fun md5(md5: String): IDownloadRequest<R>

    /**
     * 下载方式
     */
    fun method(method: HttpMethod): IDownloadRequest<R>

    /**
     * url覆盖
     */
    fun url(url: String): IDownloadRequest<R>

    /**
     * 文件存储路径
     */
    fun file(file: File): IDownloadRequest<R>

    /**
     * 文件存储路径
     */
    fun file(filePath: String): IDownloadRequest<R>

    fun listener(listener: OnDownloadCallback): IDownloadRequest<R>
    fun start(): IDownloadRequest<R>
    fun stop(): IDownloadRequest<R>
}
