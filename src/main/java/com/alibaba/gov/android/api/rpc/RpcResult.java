package com.alibaba.gov.android.api.rpc;

/**
 * The answer to an RPC call: the gateway's result status and the converted result.
 */
public class RpcResult<R> {
    private String resultStatus;
    private R result;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public R getResult() {
        return result;
    }

    public void setResult(R result) {
        this.result = result;
    }
}
