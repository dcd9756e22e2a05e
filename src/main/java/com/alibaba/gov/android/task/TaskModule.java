/*
 * When the module loads, it registers one TaskDispatcher with the service manager under the
 * ITaskDispatchService class name, and it unregisters that name on unload; the lazy load step does
 * nothing.
 */
package com.alibaba.gov.android.task;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class TaskModule implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(ITaskDispatchService.class.getName(), new TaskDispatcher());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(ITaskDispatchService.class.getName());
    }
}
