/*
 * Wires debug-tool features into the app's service bus. loadModule registers the DebugToolManager
 * singleton as IDebugToolService. loadModuleLazy looks up the network interceptor manager and the
 * Jupiter service and, when each exists, installs the wireless gateway interceptor and the
 * receipt-environment start-URL interceptor.
 */
package com.alibaba.gov.android.debugtool;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;
import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.network.intercept.INetworkInterceptorManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class DebugToolModule implements IModuleService {
    @Override
    public void loadModule() {
        //注册一个service来处理指令
        ServiceManager.getInstance().registerService(IDebugToolService.class.getName(), DebugToolManager.getInstance());
    }

    @Override
    public void loadModuleLazy() {
        INetworkInterceptorManager networkInterceptorManager = (INetworkInterceptorManager) ServiceManager.getInstance()
                .getService(INetworkInterceptorManager.class.getName());

        // A service that is not registered is skipped silently and its interceptor is not
        // installed.
        if (null != networkInterceptorManager) {
            networkInterceptorManager.addInterceptor(new WirelessGatewayInterceptor());
        }
        IJupiterService jupiterService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
        if (null != jupiterService) {
            jupiterService.registerProvider(IJupiterStartUrlInterceptor.class.getName(), new ReceiptEnvStartUrlInterceptor());
        }

    }

    /**
     * Nothing installed by the load methods is removed here.
     */
    @Override
    public void unloadModule() {

    }


}
