/*
 * One step of a VerifyChain, which the step calls to move on or jump to the last step.
 */
package com.alibaba.jupiter.plugin.impl.user.verify;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

import java.util.Map;

public interface VerifyInterceptor {

    void interceptor(JSONObject t, Map<String,String> data, IJSCallback jsCallback, VerifyChain chain);
}
