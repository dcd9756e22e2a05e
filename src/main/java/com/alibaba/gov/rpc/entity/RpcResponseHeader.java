/*
 * Holds the four status fields a gateway sends in response headers and judges success from the rs
 * code. The two parseHeader overloads fill the fields from either OkHttp Headers or a plain map. A
 * null source gives an object whose fields are all null, which isSuccessful reports as failure.
 */
package com.alibaba.gov.rpc.entity;

import java.util.Map;

import okhttp3.Headers;

public class RpcResponseHeader {

    /**
     * This is the only rs value counted as success. Calling equals on the constant also handles a
     * missing rs without an exception.
     */
    private static final String RESULT_STATUS_SUCCESS = "1000";

    public String memo;
    public String rs;
    public String tips;
    public String trace;

    public static RpcResponseHeader parseHeader(Headers headers) {
        RpcResponseHeader rpcResponseHeader = new RpcResponseHeader();
        if (null != headers) {
            rpcResponseHeader.memo = headers.get("memo");
            rpcResponseHeader.rs = headers.get("rs");
            rpcResponseHeader.tips = headers.get("tips");
            rpcResponseHeader.trace = headers.get("trace");
        }
        return rpcResponseHeader;
    }

    public static RpcResponseHeader parseHeader(Map<String, String> headers) {
        RpcResponseHeader rpcResponseHeader = new RpcResponseHeader();
        if (null != headers) {
            rpcResponseHeader.memo = headers.get("memo");
            rpcResponseHeader.rs = headers.get("rs");
            rpcResponseHeader.tips = headers.get("tips");
            rpcResponseHeader.trace = headers.get("trace");
        }
        return rpcResponseHeader;
    }


    public boolean isSuccessful() {
        return RESULT_STATUS_SUCCESS.equals(rs);
    }
}
