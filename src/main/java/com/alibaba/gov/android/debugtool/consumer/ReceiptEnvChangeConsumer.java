/*
 * Records whether the receipt environment is set to test, from tags containing
 * "receiptChangeEnv:"; no reply is sent.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;

import com.alibaba.gov.android.debugtool.IDebugToolContext;

public class ReceiptEnvChangeConsumer implements IDebugToolConsumer {

    private boolean isTest = false;

    @Override
    public boolean isConsumer(String tag) {
        return !TextUtils.isEmpty(tag) && tag.contains("receiptChangeEnv:");
    }

    @Override
    public void consume(IDebugToolContext context, String tag, ConsumeCallback callback) {
        try {
            // 17 is the length of "receiptChangeEnv:", so "receiptChangeEnv:1" sets the flag, any
            // other number clears it, and a parse failure keeps the old value.
            String tag2 = tag.substring(17);
            int envIndex = Integer.parseInt(tag2);
            isTest = envIndex == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isTestReceiptEnv() {
        return isTest;
    }
}
