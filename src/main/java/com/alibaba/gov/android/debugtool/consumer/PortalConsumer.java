/*
 * Switches the app environment when a tag contains "changeEnv", reading the number that follows
 * the prefix and one separator; it sends no reply.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;

import com.alibaba.gov.android.debugtool.IDebugToolContext;
import com.alibaba.gov.android.foundation.env.EnvUtil;

public class PortalConsumer implements IDebugToolConsumer {

    private boolean isTestUrl = false;

    @Override
    public boolean isConsumer(String tag) {
        return !TextUtils.isEmpty(tag) && tag.contains("changeEnv");
    }

    @Override
    public void consume(IDebugToolContext context, String tag, ConsumeCallback callback) {
        try {
            // substring(10) skips "changeEnv" plus one separator character, so "changeEnv:2"
            // yields 2 and picks the test key. An index outside 0 to 3 changes nothing, and
            // unparsable text is only printed.
            int envIndex = Integer.parseInt(tag.substring(10));
            switch (envIndex) {
                case 0:
                    EnvUtil.setEnv("key_alibaba_gov_env_release");
                    break;

                case 1:
                    EnvUtil.setEnv("key_alibaba_gov_env_pre");
                    break;

                case 2:
                    EnvUtil.setEnv("key_alibaba_gov_env_test");
                    break;

                case 3:
                    EnvUtil.setEnv("key_alibaba_gov_env_daily");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isWirelessGatewayTestUrl() {
        return isTestUrl;
    }
}
