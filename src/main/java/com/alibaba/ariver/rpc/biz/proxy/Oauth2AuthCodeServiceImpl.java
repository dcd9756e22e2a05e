/*
 * Bridges the permission module's auth models to the protobuf RPC facade. Each public call follows
 * the same path. It converts the model to a PB request with RpcBeanConverter, builds an RPC config
 * carrying the app id and an h5 header, and obtains a facade for that config. It then invokes the
 * remote method and converts the PB result back to a model. For skip decisions, a remote config
 * switch chooses which facade method to call.
 */
package com.alibaba.ariver.rpc.biz.proxy;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.rpc.RVRpcConfig;
import com.alibaba.ariver.kernel.common.rpc.RVRpcProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.permission.api.proxy.Oauth2AuthCodeService;
import com.alibaba.ariver.permission.openauth.model.request.AuthExecuteRequestModel;
import com.alibaba.ariver.permission.openauth.model.request.AuthSkipRequestModel;
import com.alibaba.ariver.permission.openauth.model.result.AuthExecuteResultModel;
import com.alibaba.ariver.permission.openauth.model.result.AuthSkipResultModel;
import com.alibaba.ariver.rpc.biz.Oauth2AuthCodeFacade;
import com.alibaba.ariver.rpc.biz.RpcBeanConverter;
import com.alibaba.ariver.rpc.biz.oauth.WalletAuthExecuteRequestPB;
import com.alibaba.ariver.rpc.biz.oauth.WalletAuthSkipRequestPB;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Oauth2AuthCodeServiceImpl implements Oauth2AuthCodeService {
    private static final String TAG = "Ariver:Oauth2AuthCodeServiceImpl";
    /**
     * Overwritten on every call, so it only ever holds the facade of the most recent request.
     */
    private Oauth2AuthCodeFacade facade;

    @Override // com.alibaba.ariver.permission.api.proxy.Oauth2AuthCodeService
    public AuthExecuteResultModel executeAuth(AuthExecuteRequestModel authExecuteRequestModel) {
        // The request is converted before the facade exists. The debug log runs only after the
        // remote call and the conversion both return.
        WalletAuthExecuteRequestPB fromModel = RpcBeanConverter.fromModel(authExecuteRequestModel);
        AuthExecuteResultModel fromPB = RpcBeanConverter.fromPB(getOauth2AuthCodeFacade(initRpcConfig(authExecuteRequestModel.getAppId())).executeAuth(fromModel));
        RVLogger.d(TAG, "executeAuth");
        return fromPB;
    }

    @Override // com.alibaba.ariver.permission.api.proxy.Oauth2AuthCodeService
    public AuthSkipResultModel getAuthSkipResult(String str, App app, AuthSkipRequestModel authSkipRequestModel) {
        WalletAuthSkipRequestPB fromModel = RpcBeanConverter.fromModel(authSkipRequestModel);
        // A null app yields an empty tinyAppId rather than throwing.
        RVRpcConfig initRpcConfig = initRpcConfig(app == null ? "" : app.getAppId());
        // When the config flag is on, getAuthPreDecision is called; otherwise
        // getAuthContentOrAutoAuth is called. Both take the same request and return a result that
        // fromPB converts.
        AuthSkipResultModel fromPB = RpcBeanConverter.fromPB(enableNewGetAuthCode() ? getOauth2AuthCodeFacade(initRpcConfig).getAuthPreDecision(fromModel) : getOauth2AuthCodeFacade(initRpcConfig).getAuthContentOrAutoAuth(fromModel));
        RVLogger.d(TAG, "getAuthSkipResult");
        return fromPB;
    }

    private boolean enableNewGetAuthCode() {
        // An empty or absent config string that parses to null or an empty object turns the switch
        // off. Otherwise the "enable" key decides, and a missing key counts as false. Example:
        // {"enable":true} returns true.
        JSONObject parseObject = JSONUtils.parseObject(RVProxy.get(RVConfigService.class).getConfig("h5_newGetAuthCodeConfig", ""));
        if (parseObject == null || parseObject.isEmpty()) {
            return false;
        }
        return JSONUtils.getBoolean(parseObject, "enable", false);
    }

    private RVRpcConfig initRpcConfig(String str) {
        // A fresh map is built per call, so each config gets its own header map with useh5=true.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("useh5", "true");
        return new RVRpcConfig.Builder().tinyAppId(str).requestHeader(hashMap).build();
    }

    private Oauth2AuthCodeFacade getOauth2AuthCodeFacade(RVRpcConfig rVRpcConfig) {
        // The facade is built from each call's config, so every request carries its own app's
        // tinyAppId and headers.
        this.facade = RVProxy.get(RVRpcProxy.class).getPBRpcProxy(Oauth2AuthCodeFacade.class, rVRpcConfig);
        return this.facade;
    }
}
