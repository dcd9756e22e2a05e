/*
 * Registers the router and interceptor manager singletons with ServiceManager under their
 * interface class names when the module loads, so other modules look them up by name. Unloading
 * unregisters only the router service, and the lazy-load hook does nothing.
 */
package com.alibaba.gov.android.router.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.router.IRouterInterceptorManager;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.router.impl.GovRouterImpl;
import com.alibaba.gov.android.router.interceptor.manager.RouterInterceptorManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * title: 路由框架初始
 */
public class RouterModule implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IRouterService.class.getName(),
                GovRouterImpl.getInstance());
        ServiceManager.getInstance().registerService(IRouterInterceptorManager.class.getName(),
                RouterInterceptorManager.getInstance());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(IRouterService.class.getName());
    }
}
