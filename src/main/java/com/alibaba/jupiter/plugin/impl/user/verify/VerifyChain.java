/*
 * Ordered list of verification steps with a cursor: process runs the step at the cursor and
 * advances it, while processLast jumps straight to the final step, which is how steps report
 * failures. For [Sms, Alipay, JSCallback], process runs Sms. Its success calls process again to
 * run Alipay, while an Sms failure calls processLast and reaches JSCallback.
 */
package com.alibaba.jupiter.plugin.impl.user.verify;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VerifyChain {

    private int currentIndex = 0;
    private List<VerifyInterceptor> interceptors = new LinkedList<>();

    public void process(JSONObject t, Map<String, String> data, IJSCallback jsCallback) {
        if (currentIndex >= 0 && currentIndex < interceptors.size()) {
            VerifyInterceptor interceptor = interceptors.get(currentIndex);
            // Advanced before the call so a step that calls process synchronously reaches the next
            // one.
            currentIndex++;
            interceptor.interceptor(t, data, jsCallback, this);
        }
    }

    public void addInterceptor(VerifyInterceptor interceptor) {
        if (!interceptors.contains(interceptor)) {
            this.interceptors.add(interceptor);
        }
    }

    public void processLast(JSONObject t, Map<String, String> data, IJSCallback jsCallback) {
        int size = interceptors.size();
        if (size <= 0) {
            return;
        }
        VerifyInterceptor interceptor = interceptors.get(size - 1);
        interceptor.interceptor(t, data, jsCallback, this);
    }

    public void clearInterceptors() {
        interceptors.clear();
        currentIndex = 0;
    }
}
