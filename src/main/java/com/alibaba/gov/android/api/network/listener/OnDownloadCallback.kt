/*
 * Listener for one file download that reports its start, progress, byte counts, completion, errors
 * and end.
 */
package com.alibaba.gov.android.api.network.listener

import java.io.File

/**
 * Implementations that ignore cache hits need only the one-argument onComplete, because the
 * two-argument form forwards to it by default.
 */
interface OnDownloadCallback {

    /**
     * 下载开始
     */
    fun onStart(downFile: File)

    /**
     * 下载完成
     */
    fun onComplete(downFile: File)

    /**
     * 判断文件是否命中缓存
     * @param hasCache true 命中缓存
     */
    fun onComplete(downFile: File, hasCache: Boolean) = onComplete(downFile)

    /**
     * 下载进度
     */
    fun onProgress(downFile: File, progress: Int)

    /**
     * 下载错误
     */
    fun onError(downFile: File, e: Exception)

    /**
     * 下载结束
     */
    fun onEnd(downFile: File)


    /**
     * 下载源文件字节
     */
    fun onByte(downFile: File, needDownByte: Long, downByte: Long) {}

}
