/*
 * A POST request whose body comes from its own multipart, form and JSON builders, chosen by the
 * same flags and order as BodyRequest.createRequestBody. The params are written as given, so the
 * bodies match what the base class builds. Progress wrapping and applying the method to the
 * builder still happen in BodyRequest.
 */
package com.alibaba.gov.android.network.http.request

import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.alibaba.gov.android.api.network.model.ContentType
import com.alibaba.gov.android.api.network.model.HttpMethod
import com.alibaba.gov.android.api.network.model.HttpParams
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class EncryptRequest<R>(lifecycleOwner: LifecycleOwner) : BodyRequest<R, PostRequest<R>>(lifecycleOwner) {

    /**
     * Always POST, whatever the params hold.
     */
    override fun getRequestMethod(): String {
        return HttpMethod.POST.toString()
    }

    /**
     * BodyRequest.buildRequestBody calls this, so overriding it keeps the base progress wrapping
     * while swapping in the builders below.
     */
    override fun createRequestBody(httpParams: HttpParams): RequestBody {
        return if (httpParams.isMultipart) {
            createEncryptMultipartBody(httpParams)
        } else {
            if (httpParams.isFormData) {
                createEncryptFormBody(httpParams)
            } else {
                createEncryptJsonBody(httpParams)
            }
        }
    }

    /**
     * 创建JsonBody
     */
    private fun createEncryptJsonBody(httpParams: HttpParams): RequestBody {
        // A null params map is serialized by fastjson as the text null rather than as an empty
        // object.
        val content = JSON.toJSONString(httpParams.params)
        return content.toRequestBody(ContentType.JSON)
    }

    /**
     * 创建XWWWForm
     */
    private fun createEncryptFormBody(httpParams: HttpParams): RequestBody {
        val formBuilder = FormBody.Builder()
        val params = httpParams.params
        if (params != null && params.isNotEmpty()) {
            for (key in params.keys) {
                // Null values become the text "null" here, while the multipart builder below drops
                // them.
                formBuilder.add(key, params[key].toString())
            }
        }
        return formBuilder.build()
    }

    /**
     * 创建MultipartBody
     */
    private fun createEncryptMultipartBody(httpParams: HttpParams): RequestBody {
        val multiBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        val httpParamMapMultipart = httpParams.params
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
                    val body = wrapper.file.asRequestBody(wrapper.mediaType)
                    multiBuilder.addFormDataPart(key, wrapper.fileName, body)
                }
            }
        }
        // With no fields and no files the builder has no parts and throws, so an empty form body
        // is sent in place of a multipart one.
        return try {
            multiBuilder.build()
        } catch (e: IllegalStateException) {
            FormBody.Builder().build()
        }
    }
}
