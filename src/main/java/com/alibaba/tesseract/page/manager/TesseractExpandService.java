/*
 * Puts the TesseractExpandManager singleton on the service bus under the ITesseractExpand name
 * when the module loads, and removes it on unload, so other modules can look it up and register
 * global extensions.
 */
package com.alibaba.tesseract.page.manager;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ITesseractExpand;

/*
 * tesseract全局扩展服务模块
 */
public class TesseractExpandService implements IModuleService {

    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(ITesseractExpand.class.getName(), TesseractExpandManager.getInstance());
    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(ITesseractExpand.class.getName());
    }

    /**
     * Nothing is deferred for lazy loading.
     */
    @Override
    public void loadModuleLazy() {

    }
}
