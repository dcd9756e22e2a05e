/*
 * Holds the fixed settings the HTTP layer reads: the request server, a ThreadSchedulers value, the
 * OkHttpClient, a logging switch, a retry count and a retry time. Instances come only from the
 * nested Builder. The shared config is built lazily on first read from the application context and
 * the "baseHost" setting, with every other value at its default. build { } makes a separately
 * configured instance instead. DefaultRequestHandler reads HttpConfig.config.context, so its first
 * error message or connectivity check triggers that construction.
 */
package com.alibaba.gov.android.network.http.config

import android.content.Context
import com.alibaba.gov.android.api.network.interfaces.IRequestServer
import com.alibaba.gov.android.api.network.model.ThreadSchedulers
import com.alibaba.gov.android.common.config.AppConfig
import com.alibaba.gov.android.foundation.ApplicationAgent
import com.alibaba.gov.android.network.http.request.RequestServer
import com.alibaba.gov.android.network.http.utils.HttpClientUtil
import okhttp3.OkHttpClient

class HttpConfig private constructor(
    val context: Context,
    val mServer: IRequestServer,
    val mThreadSchedulers: ThreadSchedulers,
    val mClient: OkHttpClient,
    val mLogEnabled: Boolean,
    val mRetryCount: Int,
    val mRetryTime: Long
) {
    companion object {
        /**
         * Created once and never rebuilt, so a later change to "baseHost" does not reach it, and
         * instances made with build { } never replace it.
         */
        val config: HttpConfig by lazy {
            Builder()
                .setContext(ApplicationAgent.getApplication())
                .setHost(AppConfig.getString("baseHost"))
                .build()
        }


        /**
         * The block runs on a fresh Builder, so it must call setContext and setHost, or build()
         * fails.
         */
        fun build(block: Builder.() -> Unit): HttpConfig {
            val b = Builder()
            b.apply(block)
            return b.build()
        }
    }

    class Builder {
        /**
         * These two lateinit fields have no default: build() throws
         * UninitializedPropertyAccessException unless setContext and setHost were called first.
         */
        private lateinit var mContext: Context
        private lateinit var mServer: IRequestServer
        private var mThreadSchedulers: ThreadSchedulers = ThreadSchedulers.MainThread
        /**
         * Each Builder creates a default client when it is constructed, even if setHttpClient
         * later replaces it.
         */
        private var mClient: OkHttpClient = HttpClientUtil.createHttpClient()
        private var mLogEnabled: Boolean = false
        private var mRetryCount = 0
        private var mRetryTime: Long = 0

        fun setContext(context: Context): Builder {
            mContext = context
            return this
        }

        fun setHost(host: String): Builder {
            mServer = RequestServer(host)
            return this
        }

        fun setHttpClient(client: OkHttpClient): Builder {
            mClient = client
            return this
        }

        fun setThreadSchedulers(schedulers: ThreadSchedulers): Builder {
            mThreadSchedulers = schedulers
            return this
        }

        fun setLogEnabled(enabled: Boolean): Builder {
            mLogEnabled = enabled
            return this
        }

        /**
         * 设置重试次数,请求失败后的重试次数
         */
        fun setRetryCount(count: Int): Builder {
            // Negative counts are rejected; zero is accepted and is also the default.
            if (count < 0) {
                throw IllegalArgumentException("The number of retries must be greater than 0")
            }
            mRetryCount = count
            return this
        }

        /**
         * 设置重试时间
         */
        fun setRetryTime(time: Long): Builder {
            // Same range as the retry count: negative values are rejected and zero is the default.
            if (time < 0) {
                throw IllegalArgumentException("The retry time must be greater than 0")
            }
            mRetryTime = time
            return this
        }

        fun build(): HttpConfig {
            return HttpConfig(
                mContext,
                mServer,
                mThreadSchedulers,
                mClient,
                mLogEnabled,
                mRetryCount,
                mRetryTime
            )
        }
    }
}
