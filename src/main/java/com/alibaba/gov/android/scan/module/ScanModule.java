/*
 * Registers the ZWScanCode singleton as the scan-code service when the module loads. Its bundled
 * white list is read only at lazy load.
 */
package com.alibaba.gov.android.scan.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.scan.service.ZWScanCode;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ScanModule implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IScanCodeService.class.getName(), ZWScanCode.getInstance());
    }

    @Override
    public void loadModuleLazy() {
        // Clears the white map first, dropping hosts merged from remote config until the next
        // check.
        ZWScanCode.getInstance().loadLocalWhiteUrls();
    }

    @Override
    public void unloadModule() {

    }

}
