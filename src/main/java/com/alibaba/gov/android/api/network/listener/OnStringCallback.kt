/*
 * Callback for plain-text responses that gives conversion to its own StringConvert instance and
 * leaves onFail and onSuccess as no-ops.
 */
package com.alibaba.gov.android.api.network.listener

import com.alibaba.gov.android.api.network.convert.StringConvert

import okhttp3.Response

/**
 * 默认的StringCallback
 */
open class OnStringCallback : Callback<String>{

    private val converter = StringConvert()

    override fun convertResponse(response: Response?): String? {
        return converter.convertResponse(response)
    }

    override fun onFail(e: Exception) {

    }

    override fun onSuccess(result: String) {

    }
}
