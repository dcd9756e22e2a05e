package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the WeChat OpenSDK (not served): a request to the WeChat app. */
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
