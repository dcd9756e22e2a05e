/*
 * Runs as a startup task that checks whether the privacy agreement page has already been opened.
 * If it has, it asks the task dispatcher to start the next task; otherwise it opens the page
 * through the privacy service. Both services are looked up in ServiceManager by interface name,
 * and a missing service is skipped with no error.
 */
package com.alibaba.gov.android.privacy.service.tip.task;

import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.privacy.service.util.PrivacyTipUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 启动隐私协议任务
 */
public class LaunchPrivacyTipTask implements ITask {

    @Override
    public void start() {
        if (PrivacyTipUtil.privacyTipPageAlreadyOpened()) {
            goToNextPage();
        } else {
            // This branch does not call startNextTask, so the task chain does not advance from
            // here.
            openPrivacyTipPage();
        }
    }


    /**
     * 打开隐私协议页面
     */
    private void openPrivacyTipPage() {
        IPrivacyService privacyService = (IPrivacyService) ServiceManager.getInstance().getService(IPrivacyService.class.getName());
        if (privacyService != null) {
            privacyService.openPrivacyPage();
        }
    }

    /**
     * 通知任务中心，去往下一个页面
     */
    private void goToNextPage() {
        ITaskDispatchService taskService = (ITaskDispatchService) ServiceManager.getInstance().getService(ITaskDispatchService.class.getName());
        if (taskService != null) {
            taskService.startNextTask();
        }
    }

    @Override
    public String taskName() {
        return "启动隐私协议任务";
    }
}
