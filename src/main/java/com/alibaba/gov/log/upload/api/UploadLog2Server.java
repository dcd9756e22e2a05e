package com.alibaba.gov.log.upload.api;

import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;
import com.alibaba.gov.android.config.request.rpc.loadconfig.ConfigResult;
import com.alibaba.gov.log.upload.bean.LogRequest;

/**
 * The gateway api that records an uploaded log file.
 */
public interface UploadLog2Server {
    @RpcRequest("mgop.gov.portal.log.insertLog")
    ConfigResult insertLog(LogRequest request);
}
