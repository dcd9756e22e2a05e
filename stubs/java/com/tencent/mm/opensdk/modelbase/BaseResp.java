/* Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves: WeChat's answer to a request. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}
