/*
 * Runs as a startup task that asks the permission service to request, from the current activity,
 * the permissions listed by PermissionManager, and then asks the task dispatcher to start the next
 * task. The chain moves on whether permissions are granted, need a rationale or are rejected, so a
 * denial never halts startup. An empty or null permission list moves on at once.
 */
package com.alibaba.gov.android.privacy.task;

import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.manager.PermissionManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 启动权限申请任务
 */
public class LaunchPermissionRequestTask implements ITask {

    private static final String TAG = "LaunchPermissionRequestTask";

    @Override
    public void start() {
        String[] permissions = PermissionManager.getInstance().getPermissions();
        // The return keeps an empty request from reaching the permission service.
        if (permissions == null || permissions.length == 0) {
            goToNextPage();
            return;
        }
        IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
        // If no permission service is registered, this task never starts the next one.
        if (permissionService != null) {
            permissionService.requestPermissions(ActivityManager.getInstance().getCurrentActivity(), permissions, new IPermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    GLog.i(TAG, "permission granted");
                    goToNextPage();
                }

                @Override
                public void shouldShowRational(String permission) {
                    GLog.i(TAG, permission + "permission should show rational");
                    // The rationale case is only logged and shows no explanation before
                    // continuing.
                    goToNextPage();
                }

                @Override
                public void onPermissionReject(String permission) {
                    GLog.i(TAG, "permission reject");
                    goToNextPage();
                }
            });
        }
    }

    private void goToNextPage() {
        // If no dispatcher is registered, nothing further runs after this task.
        ITaskDispatchService taskDispatchService = (ITaskDispatchService) ServiceManager.getInstance().getService(ITaskDispatchService.class.getName());
        if (taskDispatchService != null) {
            taskDispatchService.startNextTask();
        }
    }

    @Override
    public String taskName() {
        return "启动权限申请";
    }
}
