/*
 * Thin entry point that starts a config load through HttpLoadConfig; getInstance returns a new
 * helper on each call.
 */
package com.alibaba.gov.android.config.manager;

import com.alibaba.gov.android.config.request.rpc.loadconfig.HttpLoadConfig;

public class LoadConfigHelper {
    public static LoadConfigHelper getInstance() {
        return new LoadConfigHelper();
    }

    public void loadConfig() {
        new HttpLoadConfig().loadConfig();
    }

}
