/*
 * Registers the log utility and the log upload service on the service bus under their interface
 * names when the module loads, so other code can look them up. Unloading removes only the log
 * utility registration; the upload service stays registered.
 */
package com.alibaba.gov.log.module;

import com.alibaba.gov.android.api.log.IUploadLogService;
import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.log.ZWLogUtil;
import com.alibaba.gov.log.upload.service.UploadFileService;

/**
 * ZWLogUtil 模块
 */
public class ZWLogUtilServiceModule implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IZWLogUtil.class.getName(), ZWLogUtil.getInstance());
        ServiceManager.getInstance().registerService(IUploadLogService.class.getName(), UploadFileService.getInstance());

    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(IZWLogUtil.class.getName());
    }
}
