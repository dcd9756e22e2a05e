package com.alibaba.gov.android.config.request.rpc.loadconfig;

import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;

/**
 * The config center's gateway api: all configs for the app, device and user.
 */
public interface IGetConfigService {
    @RpcRequest("mgop.gov.portal.config.getAllConfig")
    ConfigResult getConfig(ConfigParam param);
}
