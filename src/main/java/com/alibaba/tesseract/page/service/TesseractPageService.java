/*
 * A module lifecycle hook for the service bus. loadModule registers the page-manager singleton
 * under the ITesseractPage name and a TesseractManager for the application under the ITesseract
 * name. loadModuleLazy does nothing.
 */
package com.alibaba.tesseract.page.service;

import com.alibaba.android.tesseract.core.instance.ITesseract;
import com.alibaba.android.tesseract.core.instance.TesseractManager;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ITesseractPage;
import com.alibaba.tesseract.page.manager.TesseractPageManager;

public class TesseractPageService implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(ITesseractPage.class.getName(), TesseractPageManager.getInstance());
        ServiceManager.getInstance().registerService(ITesseract.class.getName(), TesseractManager.getInstance(ApplicationAgent.getApplication()));
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        // Only the ITesseractPage entry is removed; the ITesseract registration set up in
        // loadModule stays.
        ServiceManager.getInstance().unRegisterService(ITesseractPage.class.getName());
    }


}
