/*
 * Describes one gateway RPC request. POST sends the data as a JSON body; GET carries it
 * URL-encoded in a data query parameter. request() builds the base request, copies in the caller's
 * headers, then sets appId, ttid, Content-Type, api, ts and sign, so these fixed names overwrite
 * any caller key with the same name. The signature covers api, the caller's sid header, the
 * timestamp and the data, with POST data base64-encoded first.
 */
package com.alibaba.gov.rpc.invoker;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.api.rpc.RpcConfig;
import com.alibaba.gov.rpc.util.GatewayUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RpcRequestApi extends ZWBaseApi<String> {

    private String mApi;
    private String mData;
    private boolean isPost;
    private RpcConfig mRpcConfig;
    private JSONObject mHeader;
    private String mUrl;

    public RpcRequestApi(String api, String data, boolean isPost, JSONObject header, RpcConfig rpcConfig) {
        mApi = api;
        mData = data;
        this.isPost = isPost;
        this.mRpcConfig = rpcConfig;
        this.mHeader = header;
        // The URL is fixed at construction. For GET, data {"a":1} becomes ?data=%7B%22a%22%3A1%7D
        // appended to the gateway URL.
        mUrl = isPost ? rpcConfig.getGatewayUrl() : (mRpcConfig.getGatewayUrl() + "?data=" + URLEncoder.encode(data));
    }

    @Override
    public ZWRequest request() {
        // One timestamp feeds both the ts header and the signature, so the two always match. A new
        // one is taken on each request() call.
        String timestamp = String.valueOf(System.currentTimeMillis());
        ZWRequest.Builder builder = new ZWRequest.Builder(mUrl);
        if (isPost) {
            builder.post().requestBody(new ZWJSONObjectRequestBody(mData));
        } else {
            builder.get();
        }
        ZWRequest request = builder.build();

        Map<String, String> headers = request.getHeaders();
        if (headers == null) {
            headers = new HashMap<>();
        }
        if (mHeader != null && !mHeader.isEmpty()) {
            for (String key : mHeader.keySet()) {
                // Each value is stored as text through String.valueOf, so nested objects arrive as
                // their string form.
                headers.put(key, String.valueOf(mHeader.get(key)));
            }
        }

        headers.put("appId", mRpcConfig.getAppId());
        headers.put("ttid", mRpcConfig.getTtid());
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("api", mApi);
        headers.put("ts", timestamp);

        // sid is read from the caller's headers and is null when no header object was given.
        String sign = getSign(mApi, mHeader != null ? mHeader.getString("sid") : null, timestamp, mData, isPost);
        headers.put("sign", sign);
        // The headers are set back on the request because a new map may have been created above.
        request.setHeaders(headers);
        return request;
    }

    private String getSign(String api, String sid, String timestamp, String data, boolean isPost) {
        // POST signs the base64 form of the data, while GET signs the raw data string.
        String newData = isPost ? GatewayUtil.base64Encode(data) : data;
        return GatewayUtil.md5Sign(api, sid, timestamp, newData);
    };
}
