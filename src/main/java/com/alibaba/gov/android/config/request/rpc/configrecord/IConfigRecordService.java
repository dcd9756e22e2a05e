package com.alibaba.gov.android.config.request.rpc.configrecord;

import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;
import com.alibaba.gov.android.config.request.rpc.loadconfig.ConfigResult;

/**
 * The config center's gateway api that records the configs a client uses.
 */
public interface IConfigRecordService {
    @RpcRequest("mgop.gov.portal.config.insertConfigRecord")
    ConfigResult recordConfig(ConfigRecordParam param);
}
