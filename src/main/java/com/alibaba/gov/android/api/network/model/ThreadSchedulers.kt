package com.alibaba.gov.android.api.network.model

/**
 * 执行的线程
 */
enum class ThreadSchedulers {

    /**
     * 主线程
     */
    MainThread,

    /**
     * IO线程
     */
    IOThread;

}
