/*
 * Wraps a request body so that writing it through a counting sink reports upload progress. Content
 * type and length come from the wrapped body. Each write adds to the byte count, and when the
 * progress value changes, onByte and onProgress are posted to the request's thread. They are
 * skipped if the lifecycle owner is no longer active by then.
 */
package com.alibaba.gov.android.network.http.body

import androidx.lifecycle.LifecycleOwner
import com.alibaba.gov.android.api.network.listener.OnUpdateCallback
import com.alibaba.gov.android.network.http.lifecycle.HttpLifecycleManager
import com.alibaba.gov.android.network.http.request.HttpRequest
import com.alibaba.gov.android.network.http.utils.HttpUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * 上传进度：写出请求体时统计已写字节，回调上传进度
 */
class ProgressBody(
    private val httpRequest: HttpRequest<*, *>,
    private val body: RequestBody,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: OnUpdateCallback<*>?
) : RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        // Starts at -1 so the first write always reports, even when the progress is 0.
        var lastProgress = -1
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                val progress = HttpUtils.getProgressProgress(total, written)
                // Copied to a val so that the posted runnable reports the count at this write, not
                // a later one.
                val current = written
                if (callback != null && progress != lastProgress) {
                    lastProgress = progress
                    HttpUtils.runOnAssignThread(httpRequest.getThreadSchedulers(), Runnable {
                        if (HttpLifecycleManager.isLifecycleActive(lifecycleOwner)) {
                            callback.onByte(total, current)
                            callback.onProgress(progress)
                        }
                    })
                }
            }
        }
        val buffered = counting.buffer()
        body.writeTo(buffered)
        // The flush pushes bytes still held in the wrapping buffer through the counting sink, so
        // the last progress step gets reported.
        buffered.flush()
    }
}
