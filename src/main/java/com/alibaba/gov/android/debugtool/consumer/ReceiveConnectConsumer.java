/*
 * Marks the debug-tool connection as confirmed when the exact tag "minimum-version:connected"
 * arrives, by setting the flag on the DebugToolManager singleton; nothing is sent back.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;

import com.alibaba.gov.android.debugtool.DebugToolManager;
import com.alibaba.gov.android.debugtool.IDebugToolContext;

public class ReceiveConnectConsumer implements IDebugToolConsumer {
    
    @Override
    public boolean isConsumer(String tag) {
        return TextUtils.equals(tag, "minimum-version:connected");
    }
    
    @Override
    public void consume(IDebugToolContext context, String tag, ConsumeCallback callback) {
        DebugToolManager.getInstance().receiveConnected = true;
    }
}
