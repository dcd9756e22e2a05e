/*
 * Base for download requests that shuts off HttpRequest's usual entry points. execute, executeSync
 * and cancel each throw IllegalStateException, whose message directs callers to a start method.
 */
package com.alibaba.gov.android.network.http.request

import androidx.lifecycle.LifecycleOwner
import com.alibaba.gov.android.api.network.listener.Callback

abstract class AbsDownloadRequest<R, T : AbsDownloadRequest<R, T>>(lifecycleOwner: LifecycleOwner) : HttpRequest<R, T>(lifecycleOwner) {
    override fun execute(callback: Callback<R>) {
        throw IllegalStateException("Call the start method")
    }

    override fun executeSync(): R? {
        throw IllegalStateException("Call the start method")
    }

    override fun cancel(): T {
        throw IllegalStateException("Call the start method")
    }
}
