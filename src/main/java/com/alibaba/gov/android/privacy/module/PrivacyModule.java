/*
 * Module hook. On load, it registers a new permission service and the singleton privacy service
 * with ServiceManager, each under its interface name, and adds the launch privacy-tip task to
 * TaskManager. On unload it unregisters both services but leaves the task in place; loadModuleLazy
 * does nothing.
 */
package com.alibaba.gov.android.privacy.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.privacy.service.permission.PermissionServiceImpl;
import com.alibaba.gov.android.privacy.service.tip.service.PrivacyServiceImpl;
import com.alibaba.gov.android.privacy.service.tip.task.LaunchPrivacyTipTask;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.taskbus.TaskManager;

public class PrivacyModule implements IModuleService {

    /**
     * Key that the tip task is stored under in TaskManager.
     */
    private static final String LAUNCH_PRIVACY_TIP_TASK = "LaunchPrivacyPageTask";

    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(
                IPermissionService.class.getName(),
                new PermissionServiceImpl()
        );

        ServiceManager.getInstance().registerService(
                IPrivacyService.class.getName(),
                PrivacyServiceImpl.getInstance()
        );

        TaskManager.getInstance().addTask(
                LAUNCH_PRIVACY_TIP_TASK,
                new LaunchPrivacyTipTask()
        );
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(IPrivacyService.class.getName());
        ServiceManager.getInstance().unRegisterService(IPermissionService.class.getName());
    }
}
