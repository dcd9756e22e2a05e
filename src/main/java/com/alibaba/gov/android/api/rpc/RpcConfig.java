package com.alibaba.gov.android.api.rpc;

/**
 * Where and as whom the RPC gateway is called: the gateway's address, the app id and the ttid
 * that each gateway request carries in its headers.
 */
public class RpcConfig {
    private final String gatewayUrl;
    private final String appId;
    private final String ttid;

    public RpcConfig(String gatewayUrl, String appId, String ttid) {
        this.gatewayUrl = gatewayUrl;
        this.appId = appId;
        this.ttid = ttid;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getTtid() {
        return ttid;
    }
}
