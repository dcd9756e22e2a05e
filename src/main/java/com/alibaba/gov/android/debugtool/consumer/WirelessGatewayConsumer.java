/*
 * Records whether the wireless gateway should use its test URL, from tags containing
 * "gatewayChangeEnv:"; isWirelessGatewayTestUrl returns the stored flag, and no reply is sent.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;

import com.alibaba.gov.android.debugtool.IDebugToolContext;

public class WirelessGatewayConsumer implements IDebugToolConsumer {

    private boolean isTestUrl = false;

    @Override
    public boolean isConsumer(String tag) {
        return !TextUtils.isEmpty(tag) && tag.contains("gatewayChangeEnv:");
    }

    @Override
    public void consume(IDebugToolContext context, String tag, ConsumeCallback callback) {
        try {
            // 17 is the length of "gatewayChangeEnv:", so a trailing 1 sets the flag, any other
            // number clears it, and unparsable text keeps the old value.
            String tag2 = tag.substring(17);
            int envIndex = Integer.parseInt(tag2);
            isTestUrl = envIndex == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isWirelessGatewayTestUrl() {
        return isTestUrl;
    }
}
