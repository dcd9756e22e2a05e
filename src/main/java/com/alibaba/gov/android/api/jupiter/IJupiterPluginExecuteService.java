/*
 * Runs a Jupiter plugin by name, passing fastjson parameters and the page's IJSContext, and gives
 * the plugin an IJSCallback to answer through, and run returns a boolean result.
 */
package com.alibaba.gov.android.api.jupiter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;

/**
 * IJupiterPluginExecuteService 执行 Jupiter 插件的接口服务
 *
 */
public interface IJupiterPluginExecuteService {

    boolean run(Context context, String name, JSONObject param, IJSContext h5Context, IJSCallback callback);

}
