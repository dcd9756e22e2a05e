// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.integration.ipc.server;

import android.os.Bundle;

/** One started app: its id, start params and token. */
public class RVAppRecord {
    private final String appId;
    private final Bundle startParams;
    private final long startToken;

    public RVAppRecord(String appId, Bundle startParams, long startToken) {
        this.appId = appId;
        this.startParams = startParams;
        this.startToken = startToken;
    }

    public String getAppId() {
        return appId;
    }

    public Bundle getStartParams() {
        return startParams;
    }

    public long getStartToken() {
        return startToken;
    }
}
