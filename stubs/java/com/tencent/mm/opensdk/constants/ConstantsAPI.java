package com.tencent.mm.opensdk.constants;

/**
 * Stand-in for the WeChat OpenSDK command types (see IWXAPI).
 */
public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;
}
