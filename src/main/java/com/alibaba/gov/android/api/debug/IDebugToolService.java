/*
 * Connects to a debug tool at a host, sends it typed JSON messages, and reports the container url
 * and environment switches.
 */
package com.alibaba.gov.android.api.debug;

import com.alibaba.fastjson.JSONObject;

public interface IDebugToolService {
    void init(String host);
    void sendToDebugTool(int type, JSONObject message);
    String getJupiterUrl();
    boolean isWirelessGatewayTestUrl();
    boolean isTestReceiptEnv();
}
