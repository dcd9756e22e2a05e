/*
 * Registers the shared ZWConfigService instance with the ServiceManager as the IConfigService when
 * the module loads; the lazy-load and unload hooks do nothing.
 */
package com.alibaba.gov.android.config.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.config.service.ZWConfigService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ConfigModule implements IModuleService {

    @Override
    public void loadModule() {
        // The key is the interface's fully qualified class name, the same key the getService
        // lookups elsewhere use.
        ServiceManager.getInstance().registerService(IConfigService.class.getName(), ZWConfigService.getInstance());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
