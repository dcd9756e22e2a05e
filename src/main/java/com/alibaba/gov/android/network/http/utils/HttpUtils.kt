/*
 * Gathers helpers for the network layer: moving tasks between the Android main looper and the
 * OkHttp dispatcher's executor, closing streams, URL-encoding, creating folders, computing MD5
 * hashes of streams, building cache keys, converting headers and computing progress percentages.
 * runOnAssignThread checks the current thread to decide whether a task runs inline or is handed to
 * the main-thread handler or the IO executor. The IO path depends on HttpConfig.config.mClient;
 * when that is null, the ?. chain does not run the task at all.
 */
package com.alibaba.gov.android.network.http.utils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.gov.android.api.network.interfaces.IRequestParam
import com.alibaba.gov.android.api.network.model.ThreadSchedulers
import com.alibaba.gov.android.network.http.config.HttpConfig
import com.alibaba.gov.android.network.http.request.HttpRequest
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import okhttp3.Headers

object HttpUtils {
    /**
     * Bound to the main looper, so every runnable posted through it runs on the UI thread.
     */
    private val HANDLER: Handler = Handler(Looper.getMainLooper())
    fun runOnMainThread(runnable: Runnable) {
        HANDLER.post(runnable)
    }

    fun runOnIOThread(runnable: Runnable) {
        HttpConfig.config.mClient?.dispatcher?.executorService?.execute(runnable)
    }

    fun runOnAssignThread(schedulers: ThreadSchedulers?, runnable: Runnable) {
        // When the caller is already on the target thread, the task runs synchronously inside this
        // call; otherwise it is queued, and a null or any other scheduler behaves like MainThread.
        // For example, IOThread requested from a background thread runs inline on that thread, not
        // on the dispatcher.
        when (schedulers) {
            ThreadSchedulers.IOThread -> {
                if (isMainThread()) {
                    runOnIOThread(runnable);
                } else {
                    runnable.run()
                }

            }
            ThreadSchedulers.MainThread -> {
                if (isMainThread()) {
                    runnable.run()
                } else {
                    runOnMainThread(runnable);
                }
            }
            else -> {
                if (isMainThread()) {
                    runnable.run()
                } else {
                    runOnMainThread(runnable);
                }
            }
        }
    }

    fun postDelayed(runnable: Runnable?, delayMillis: Long) {
        // The !! throws a NullPointerException when runnable is null.
        HANDLER.postDelayed(runnable!!, delayMillis);
    }

    fun isMainThread(): Boolean {
        // myLooper is null on threads without a looper, so such threads count as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    fun closeStream(closeable: Closeable?) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    fun encodeString(text: String): String {
        var paramEncode: String = text
        // Empty input returns "" without encoding; otherwise spaces become + and non-ASCII text is
        // percent-encoded as UTF-8 bytes, so "a b" becomes "a+b".
        if (TextUtils.isEmpty(paramEncode)) {
            paramEncode = "";
        } else {
            try {
                paramEncode = URLEncoder.encode(text, "UTF-8");
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace();
            }
        }
        return paramEncode;
    }

    fun createFolder(targetFolder: File) {
        // A plain file at the target path is deleted first, so that mkdirs can create the
        // directory in its place.
        if (targetFolder.exists()) {
            if (targetFolder.isDirectory()) {
                return;
            } else {
                targetFolder.delete();
            }
        }
        targetFolder.mkdirs();
    }

    /**
     * 计算InputStream的MD5，结束后会关闭inputStream
     */
    fun getFileMd5(inputStream: InputStream?): String? {
        // A null stream yields an empty string, while a missing algorithm or a read error yields
        // null, so callers can receive three kinds of result.
        if (null == inputStream) {
            return "";
        }
        var md5 = "";
        var digest: MessageDigest? = null;
        var digestInputStream: DigestInputStream? = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digestInputStream = DigestInputStream(inputStream, digest);
            val buffer = ByteArray(256 * 1024);
            while (digestInputStream.read(buffer) > 0);
            digest = digestInputStream.getMessageDigest();
            val md5Byte = digest.digest();
            val str: String = StringBuilder()
                .apply {
                    for (b in md5Byte) {
                        // Each of the 16 digest bytes becomes two hex digits, giving a
                        // 32-character string that is then lowercased.
                        append(java.lang.String.format("%02X", b));
                    }
                }.toString()
            md5 = str.lowercase();
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace();
            return null;
        } catch (e: IOException) {
            e.printStackTrace();
            return null;
        } finally {
            // Both the source stream and its wrapper are closed on every path, including the early
            // null returns.
            closeStream(inputStream);
            closeStream(digestInputStream);
        }
        return md5;
    }

    @Throws(FileNotFoundException::class)
    fun openFileInputStream(downloadedFile: File?): InputStream? {
        // Passing null throws a NullPointerException instead of returning null.
        return FileInputStream(downloadedFile);
    }

    @Throws(FileNotFoundException::class)
    fun openFileOutputStream(targetFile: File?): OutputStream? {
        return FileOutputStream(targetFile);
    }

    fun generateCacheKey(httpRequest: HttpRequest<*, *>): String {
        // The key is host, api path and the api's params, so requests differing just in parameters
        // keep apart.
        val api = httpRequest.getRequestApi()
        // Only APIs that implement IRequestParam add their params, appended in string form; every
        // other API is keyed on host plus path alone.
        return httpRequest.getRequestHost().host + api.api + ((api as? IRequestParam)?.params ?: "");
    }

    fun toHashMap(headers: Headers): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        // For a repeated header name, headers[key] gives only the last value, so the map holds a
        // single value per name.
        if (headers.size > 0) {
            for (key in headers.names()) {
                val value = headers[key]
                if (value != null) {
                    hashMap[key] = value
                }
            }
        }
        return hashMap
    }

    fun getProgressProgress(totalByte: Long, currentByte: Long): Int {
        var progressValue = -1
        if (totalByte > 0) {
            // For example, total 200 and current 50 give 25; the result is truncated, is not
            // capped at 100, and stays -1 when the total is zero or unknown.
            progressValue = ((currentByte.toDouble() / totalByte) * 100).toInt()
        }
        return progressValue
    }
}
