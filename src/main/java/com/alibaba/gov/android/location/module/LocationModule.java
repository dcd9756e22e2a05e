/*
 * Module hook whose loadModule registers the instances returned by ZWLocationService.getInstance
 * and ZWMapService.getInstance under their interface names in ServiceManager, where callers look
 * them up.
 */
package com.alibaba.gov.android.location.module;

import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.location.IMapService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.location.service.ZWLocationService;
import com.alibaba.gov.android.location.service.ZWMapService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * Registers the location and map services.
 */
public class LocationModule implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(ILocationService.class.getName(), ZWLocationService.getInstance());
        ServiceManager.getInstance().registerService(IMapService.class.getName(), ZWMapService.getInstance());
    }

    /**
     * The lazy-load and unload hooks do nothing, so once registered, both services stay
     * registered.
     */
    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
