/*
 * Declares one start entry that takes a Context, fastjson JSONObject params and an IJSCallback.
 */
package com.alibaba.gov.android.api.jupiter

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback

interface IUnifyAuthService {
    /**
     * 启动
     */
    fun start(context: Context, params: JSONObject, jsCallback: IJSCallback)
}
