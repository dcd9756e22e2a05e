/*
 * Read-only state that DebugToolManager passes to consumers: the current page URL and two
 * test-environment flags.
 */
package com.alibaba.gov.android.debugtool;

public interface IDebugToolContext {

    String getJupiterUrl();

    /***
     * 是否是无线网关的测试地址
     */
    boolean isWirelessGatewayTestUrl();

    /*
     * 是否是测试接件环境
     */
    boolean isTestReceiptEnv();
}
