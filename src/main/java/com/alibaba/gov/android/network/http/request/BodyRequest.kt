/*
 * Builds the body for requests that send one and wraps it for upload progress. execute() keeps the
 * callback if it is an OnUpdateCallback, wraps any body already set in a ProgressBody, then hands
 * off to HttpRequest.execute. addRequestParams uses the set body, or builds one from HttpParams as
 * multipart, form or JSON, wrapping it too when a progress callback was kept. Subclasses supply
 * the method string and may override createRequestBody.
 */
package com.alibaba.gov.android.network.http.request

import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.alibaba.gov.android.api.network.listener.Callback
import com.alibaba.gov.android.api.network.listener.OnUpdateCallback
import com.alibaba.gov.android.api.network.model.ContentType
import com.alibaba.gov.android.api.network.model.HttpParams
import com.alibaba.gov.android.network.http.body.ProgressBody
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

abstract class BodyRequest<R, T : BodyRequest<R, T>>(lifecycleOwner: LifecycleOwner) : HttpRequest<R, T>(lifecycleOwner) {

    private var mRequestBody: RequestBody? = null

    private var mUpdateCallback: OnUpdateCallback<*>? = null

    override fun execute(callback: Callback<R>) {
        if (callback is OnUpdateCallback<*>) {
            mUpdateCallback = callback
        }
        // Add upload progress control
        val requestBody = mRequestBody
        // Only a body set beforehand is wrapped here; a body built later in buildRequestBody gets
        // its own ProgressBody, so neither path wraps twice.
        if (requestBody != null) {
            mRequestBody = ProgressBody(this, requestBody, mLifecycleOwner, mUpdateCallback)
        }
        super.execute(callback)
    }

    override fun addRequestParams(requestBuilder: Request.Builder, params: HttpParams) {
        // A preset body wins, and params are turned into a body only when none is set; the method
        // from getRequestMethod() is applied either way.
        val body = mRequestBody ?: buildRequestBody(params)
        requestBuilder.method(getRequestMethod(), body)
    }

    private fun buildRequestBody(httpParams: HttpParams): RequestBody {
        var body = createRequestBody(httpParams)
        if (mUpdateCallback != null) {
            body = ProgressBody(this, body, mLifecycleOwner, mUpdateCallback)
        }
        return body
    }


    open fun createRequestBody(httpParams: HttpParams): RequestBody {
        // Multipart is checked first, so params flagged as both multipart and form data become
        // multipart; params with neither flag are sent as JSON.
        return if (httpParams.isMultipart) {
            createMultipartBody(httpParams)
        } else {
            if (httpParams.isFormData) {
                createFormBody(httpParams)
            } else {
                createJsonBody(httpParams)
            }
        }
    }

    private fun createMultipartBody(httpParams: HttpParams): RequestBody {
        val multiBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        val httpParamMapMultipart = httpParams.params
        // Entries with null values are skipped, and every other value is sent through toString().
        if (httpParamMapMultipart != null && httpParamMapMultipart.isNotEmpty()) {
            for (key in httpParamMapMultipart.keys) {
                val value = httpParamMapMultipart[key]
                if (value != null) {
                    multiBuilder.addFormDataPart(key, value.toString())
                }
            }
        }

        val fileMaps = httpParams.files
        if (fileMaps != null && fileMaps.isNotEmpty()) {
            for (key in fileMaps.keys) {
                val wrapper = fileMaps[key]
                if (wrapper != null) {
                    // Each file part streams from the wrapper's File with its media type, named by
                    // the map key and carrying fileName as the filename.
                    val body = wrapper.file.asRequestBody(wrapper.mediaType)
                    multiBuilder.addFormDataPart(key, wrapper.fileName, body)
                }
            }
        }
        // MultipartBody.Builder.build() throws IllegalStateException when no part was added, for
        // example with empty params and no files, so an empty form body is sent instead.
        return try {
            multiBuilder.build()
        } catch (e: IllegalStateException) {
            FormBody.Builder().build()
        }
    }

    private fun createJsonBody(httpParams: HttpParams): RequestBody {
        val content = JSON.toJSONString(httpParams.params)
        return content.toRequestBody(ContentType.JSON)
    }

    private fun createFormBody(httpParams: HttpParams): RequestBody {
        val formBuilder = FormBody.Builder()
        val httpParamMap = httpParams.params
        if (httpParamMap != null && httpParamMap.isNotEmpty()) {
            for (key in httpParamMap.keys) {
                // Unlike the multipart path, null values are kept: toString() on null gives the
                // text "null", so such an entry is sent as key=null.
                formBuilder.add(key, httpParamMap[key].toString())
            }
        }
        return formBuilder.build()
    }

}
