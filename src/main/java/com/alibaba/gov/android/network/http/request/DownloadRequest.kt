/*
 * Downloads a URL to a file on an IO thread. start demands a file and hands off to download.
 * download skips the network when an existing file already matches the given MD5. Otherwise it
 * runs the call synchronously, streams the body to the file in 8 KB chunks with progress reports,
 * checks the MD5, and tells the request handler about start, success or failure. Listener calls go
 * to the request's thread, and unlike NormalCallbackWrapper, no lifecycle check is made.
 */
package com.alibaba.gov.android.network.http.request

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.alibaba.gov.android.api.network.interfaces.IDownloadRequest
import com.alibaba.gov.android.api.network.listener.OnDownloadCallback
import com.alibaba.gov.android.api.network.model.CallProxy
import com.alibaba.gov.android.api.network.model.HttpMethod
import com.alibaba.gov.android.api.network.model.HttpParams
import com.alibaba.gov.android.network.http.api.DownloadApi
import com.alibaba.gov.android.network.http.exception.FileMD5Exception
import com.alibaba.gov.android.network.http.exception.NullBodyException
import com.alibaba.gov.android.network.http.exception.ResponseException
import com.alibaba.gov.android.network.http.utils.HttpUtils
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * 文件下载：在子线程下载到指定文件，校验 MD5，回调开始、进度、完成与失败
 */
class DownloadRequest<R>(lifecycleOwner: LifecycleOwner) :
    AbsDownloadRequest<R, DownloadRequest<R>>(lifecycleOwner), IDownloadRequest<R> {

    private var mMethod = HttpMethod.GET
    private var mFile: File? = null
    private var mMd5: String? = null
    private var mListener: OnDownloadCallback? = null
    /**
     * Set once the call is created so that stop can cancel it; before that it is null and stop
     * does nothing.
     */
    private var mCall: CallProxy? = null

    override fun md5(md5: String): DownloadRequest<R> {
        mMd5 = md5
        return this
    }

    override fun method(method: HttpMethod): DownloadRequest<R> {
        mMethod = method
        return this
    }

    override fun url(url: String): DownloadRequest<R> {
        // The whole URL goes into DownloadApi, with an empty server base.
        server(RequestServer(""))
        api(DownloadApi(url))
        return this
    }

    override fun file(file: File): DownloadRequest<R> {
        mFile = file
        return this
    }

    override fun file(filePath: String): DownloadRequest<R> {
        return file(File(filePath))
    }

    override fun listener(listener: OnDownloadCallback): DownloadRequest<R> {
        mListener = listener
        return this
    }

    override fun start(): DownloadRequest<R> {
        // Checked on the caller's thread, so a missing file throws from start instead of reaching
        // the listener.
        val file = mFile ?: throw IllegalArgumentException("The download file cannot be empty")
        HttpUtils.runOnIOThread(Runnable { download(file) })
        return this
    }

    override fun stop(): DownloadRequest<R> {
        mCall?.cancel()
        return this
    }

    private fun download(file: File) {
        // Inside the try, every path ends with onComplete or onError, followed by onEnd.
        post { mListener?.onStart(file) }
        getRequestHandler().downloadStart(this, file)
        try {
            // 已下载且 MD5 一致的文件直接返回
            if (!TextUtils.isEmpty(mMd5) && file.exists()
                && mMd5.equals(HttpUtils.getFileMd5(HttpUtils.openFileInputStream(file)), true)) {
                post {
                    // The second argument is true on this no-download path and false after a real
                    // download.
                    mListener?.onComplete(file, true)
                    mListener?.onEnd(file)
                }
                return
            }
            // Parent folders are created before writing; a file with no parent path skips this
            // step.
            file.parentFile?.let { HttpUtils.createFolder(it) }
            val call = CallProxy(createCall())
            mCall = call
            // execute runs synchronously on the IO thread that start posted this work to.
            val response = call.execute()
            if (!response.isSuccessful) {
                throw ResponseException(response.message, null, response)
            }
            // A missing body goes to onError like any other failure.
            val body = response.body ?: throw NullBodyException("The response body is empty", null)
            // contentLength can be -1 when the length is unknown, and that total is passed to the
            // progress helper and onByte unchanged.
            val total = body.contentLength()
            var downloaded = 0L
            var lastProgress = -1
            body.byteStream().use { input ->
                HttpUtils.openFileOutputStream(file)!!.use { output ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        // read gives -1 at the end of the stream, and a 0 also ends the loop.
                        if (read <= 0) break
                        output.write(buffer, 0, read)
                        downloaded += read
                        val progress = HttpUtils.getProgressProgress(total, downloaded)
                        // A snapshot, so each posted callback reports the count at its own chunk.
                        val current = downloaded
                        // Progress is posted only when its value changes, not once per chunk;
                        // lastProgress starting at -1 makes the first chunk always report.
                        if (progress != lastProgress) {
                            lastProgress = progress
                            post {
                                mListener?.onByte(file, total, current)
                                mListener?.onProgress(file, progress)
                            }
                        }
                    }
                }
            }
            // The MD5 is checked after the file is fully written, so a mismatch leaves the written
            // file in place and reports FileMD5Exception through onError.
            if (!TextUtils.isEmpty(mMd5)
                && !mMd5.equals(HttpUtils.getFileMd5(HttpUtils.openFileInputStream(file)), true)) {
                throw FileMD5Exception("MD5 verification failed", mMd5)
            }
            getRequestHandler().downloadSucceed(this, response, file)
            post {
                mListener?.onComplete(file, false)
                mListener?.onEnd(file)
            }
        } catch (e: Exception) {
            // downloadFail turns any exception, including the IOException from a call cancelled by
            // stop, into the error handed to onError.
            val error = getRequestHandler().downloadFail(this, e)
            post {
                mListener?.onError(file, error)
                mListener?.onEnd(file)
            }
        }
    }

    private fun post(block: () -> Unit) {
        // Only switches threads and does not consult lifecycle state.
        HttpUtils.runOnAssignThread(getThreadSchedulers(), Runnable { block() })
    }

    override fun addRequestParams(requestBuilder: Request.Builder, params: HttpParams) {
        // OkHttp requires a body for POST, so POST gets an empty body with no content type; other
        // methods send no body.
        val body = if (mMethod == HttpMethod.POST) ByteArray(0).toRequestBody(null) else null
        requestBuilder.method(getRequestMethod(), body)
    }

    override fun getRequestMethod(): String {
        return mMethod.toString()
    }
}
