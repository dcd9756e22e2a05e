/*
 * Answers the exact tag "ping" with the reply "pong"; with TextUtils.equals, a null tag simply
 * does not match.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;

import com.alibaba.gov.android.debugtool.IDebugToolContext;

public class PingConsumer implements IDebugToolConsumer {

    @Override
    public boolean isConsumer(String tag) {
        return TextUtils.equals(tag, "ping");
    }

    @Override
    public void consume(IDebugToolContext context, String tag, ConsumeCallback callback) {
        callback.callback("pong");
    }
}
