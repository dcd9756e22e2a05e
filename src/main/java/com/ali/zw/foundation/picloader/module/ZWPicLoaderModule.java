/*
 * Publishes the two picture loader singletons on the shared service bus when the module loads, and
 * withdraws them when it unloads. Each one is keyed by the fully qualified name of its interface,
 * so any lookup has to use that same name.
 */
package com.ali.zw.foundation.picloader.module;

import com.ali.zw.foundation.picloader.PictureLoaderServiceImpl;
import com.ali.zw.foundation.picloader.ZWPicLoader;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.picLoader.IZWPicLoader;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ZWPicLoaderModule implements IModuleService {

    @Override
    public void loadModule() {
        //向服务总线注册服务
        ServiceManager.getInstance().registerService(IZWPicLoader.class.getName(), ZWPicLoader.getInstance());
        ServiceManager.getInstance().registerService(IPictureLoaderService.class.getName(), PictureLoaderServiceImpl.getInstance());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        // Unregistration uses the same interface-name keys as loadModule, so the two methods must
        // change together.
        ServiceManager.getInstance().unRegisterService(IZWPicLoader.class.getName());
        ServiceManager.getInstance().unRegisterService(IPictureLoaderService.class.getName());
    }

}
