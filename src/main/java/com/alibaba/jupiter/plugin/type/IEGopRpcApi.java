package com.alibaba.jupiter.plugin.type;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;

/**
 * The gateway call of the egop JSAPI: the api that the page names (EGopPlugin sets it on the
 * proxy's EGopApi) with the page's "param" as its data, answered by the api's result.
 */
public interface IEGopRpcApi {
    @RpcRequest("")
    JSONObject getEGopResponseSync(JSONObject param);
}
