package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for a WeChat OpenSDK request (see IWXAPI).
 */
public abstract class BaseReq {
}
