/*
 * Debug-tool message handler: isConsumer claims a tag, and consume acts on it and may answer
 * through ConsumeCallback.
 */
package com.alibaba.gov.android.debugtool.consumer;

import com.alibaba.gov.android.debugtool.IDebugToolContext;

public interface IDebugToolConsumer {

    boolean isConsumer(String tag);

    void consume(IDebugToolContext context,
            String tag,
            ConsumeCallback callback);

    interface ConsumeCallback {
        void callback(String tag);
    }

}
