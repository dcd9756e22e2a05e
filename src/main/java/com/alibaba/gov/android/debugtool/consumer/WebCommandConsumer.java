/*
 * Opens a URL taken from a tag containing "web:" through the Jupiter service, using the
 * application context; no reply is sent.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;

import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.debugtool.IDebugToolContext;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class WebCommandConsumer implements IDebugToolConsumer {
    
    @Override
    public boolean isConsumer(String data) {
        return !TextUtils.isEmpty(data) && data.contains("web:");
    }
    
    @Override
    public void consume(IDebugToolContext context, String data, ConsumeCallback callback) {
        // Everything after the first colon is kept, so "web:scheme:rest" gives "scheme:rest" with
        // its own colon intact. If the service is not registered, nothing happens.
        String url = data.substring(data.indexOf(":") + 1);
        IJupiterService jupiterService =
                (IJupiterService)ServiceManager.getInstance().getService(IJupiterService.class.getName());
        if (null != jupiterService) {
            jupiterService.startUrl(ApplicationAgent.getApplication(), url, null);
        }
    }
}
