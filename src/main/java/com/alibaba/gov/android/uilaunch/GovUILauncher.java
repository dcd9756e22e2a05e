/*
 * Looks up the task dispatch service through the service bus and, when one is registered, starts
 * the tasks that TaskHelper lists under the "UITasks" config key; otherwise it does nothing.
 */
package com.alibaba.gov.android.uilaunch;

import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.taskbus.TaskHelper;

public class GovUILauncher {

    public static void start() {
        ITaskDispatchService taskService = (ITaskDispatchService) ServiceManager.getInstance().getService(ITaskDispatchService.class.getName());
        if (taskService != null) {
            taskService.start(TaskHelper.getTasksByConfig("UITasks"));
        }
    }
}
