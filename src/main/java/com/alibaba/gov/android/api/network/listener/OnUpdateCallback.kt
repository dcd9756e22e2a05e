package com.alibaba.gov.android.api.network.listener

/**
 * 接口回调
 */
interface OnUpdateCallback<T> : Callback<T> {
    /**
     * 下载进度
     */
    fun onProgress(progress: Int)


    /**
     * 下载源文件字节
     */
    fun onByte(needDownByte: Long, downByte: Long) {}
}
