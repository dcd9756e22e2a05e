package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for a WeChat OpenSDK response (see IWXAPI): its command type and error code.
 */
public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
