/*
 * Hooks the developer tools into app lifecycle events. When the app the tools are attached to
 * exits, it uninstalls the tools manager and marks the tools as stopped, then sets the shared exit
 * flag and runs the exit listeners. Pause runs the hide listeners, and both pause and resume
 * forward the event to the APM task manager only for the current app. A back key press on the
 * first page pushes pending resource data and the T2 report without consuming the key. Apart from
 * logging, each handler does nothing unless the tools are running.
 */
package com.alibaba.ariver.tools.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppPausePoint;
import com.alibaba.ariver.app.api.point.app.AppResumePoint;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.ariver.app.api.point.app.BackKeyDownPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.biz.apm.task.IApmTaskManager;
import com.alibaba.ariver.tools.biz.performance.RVToolsPerformanceManager;
import com.alibaba.ariver.tools.core.RVToolsAppLifeCycleManager;
import com.alibaba.ariver.tools.core.RVToolsAppLifeCycleManagerImpl;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.manager.RVToolResourceManager;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class RVToolsAppLifeCycleExtension implements AppStartPoint, AppExitPoint, AppPausePoint, AppResumePoint,
        BackKeyDownPoint {

    private static final String TAG = "RVTools_RVToolsAppLifeCycle";
    /**
     * Process-wide flag set to true by onAppExit and changeable through resetAppExitStatus; being
     * atomic, it can be read and written from any thread.
     */
    private static final AtomicBoolean sAppExit = new AtomicBoolean(false);

    public static boolean isAppExit() {
        return sAppExit.get();
    }

    public static void resetAppExitStatus(boolean exit) {
        sAppExit.set(exit);
    }

    @Override
    public void onAppStart(App app) {
        RVLogger.d(TAG, "onAppStart: " + app.getAppId());
    }

    @Override
    public void onAppExit(App app) {
        if (app == null) {
            return;
        }

        RVLogger.d(TAG, "onAppExit: " + app.getAppId());
        RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
        if (toolsManager != null && RVTools.hasRun()) {
            // Only the app the tools are attached to tears them down; for any other app the tools
            // keep running, yet the exit flag and the exit listeners below still run.
            if (toolsManager.getCurrentAppId() != null && toolsManager.getCurrentAppId().equals(app.getAppId())) {
                toolsManager.uninstall();
                // From here RVTools.hasRun() is false, so the later lifecycle handlers and the
                // resource, blank-screen and page extensions return early.
                RVTools.markRunStatus(false);
            }
            resetAppExitStatus(true);
            // The outer catch keeps a failure in fetching the lifecycle manager out of the app's
            // exit path; the inner catch does the same for errors thrown by listeners.
            try {
                RVToolsAppLifeCycleManager appLifeCycleManager = toolsManager.getAppLifeCycleManager();
                // Listeners run only when the lifecycle manager is the
                // RVToolsAppLifeCycleManagerImpl implementation; any other implementation is
                // skipped.
                if (appLifeCycleManager instanceof RVToolsAppLifeCycleManagerImpl) {
                    try {
                        RVLogger.d(TAG, "runListenersOnAppExit");
                        ((RVToolsAppLifeCycleManagerImpl) appLifeCycleManager).runListenersOnAppExit(app);
                    } catch (Throwable e) {
                        RVLogger.e(TAG, "runListenersOnAppExit found error: ", e);
                    }
                }
            } catch (Throwable e) {
                RVLogger.e(TAG, "uninstall found error: ", e);
            }
        }
    }

    @Override
    public void onAppResume(App app) {
        RVLogger.d(TAG, "onAppResume: " + app.getAppId());
        RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
        if (toolsManager == null || !RVTools.hasRun()) {
            return;
        }

        // Resume of an app other than the one the tools are attached to is ignored.
        if (toolsManager.getCurrentAppId() == null || !toolsManager.getCurrentAppId().equals(app.getAppId())) {
            return;
        }

        IApmTaskManager iApmMonitorTaskManager = toolsManager.getApmMonitorTaskManager();
        if (iApmMonitorTaskManager != null) {
            iApmMonitorTaskManager.onAppResume();
        }
    }

    @Override
    public void onAppPause(App app) {
        RVLogger.d(TAG, "onAppPause: " + app.getAppId());
        RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
        if (toolsManager == null || !RVTools.hasRun()) {
            return;
        }

        // Hide listeners run for every app while the tools run, before the current-app check
        // below, unlike the APM notification.
        RVToolsAppLifeCycleManager appLifeCycleManager = toolsManager.getAppLifeCycleManager();
        if (appLifeCycleManager instanceof RVToolsAppLifeCycleManagerImpl) {
            try {
                RVLogger.d(TAG, "runListenersOnAppHide");
                ((RVToolsAppLifeCycleManagerImpl) appLifeCycleManager).runListenersOnAppHide(app);
            } catch (Throwable e) {
                RVLogger.e(TAG, "runListenersOnAppHide found error: ", e);
            }
        }

        if (toolsManager.getCurrentAppId() == null || !toolsManager.getCurrentAppId().equals(app.getAppId())) {
            return;
        }

        // 通知APM任务管理器应用暂停
        IApmTaskManager iApmMonitorTaskManager = toolsManager.getApmMonitorTaskManager();
        if (iApmMonitorTaskManager != null) {
            iApmMonitorTaskManager.onAppPause();
        }
    }

    @Override
    public Boolean intercept(App app) {
        if (!RVTools.hasRun()) {
            RVLogger.d(TAG, "tools not run");
            return false;
        }

        if (app != null && app.isFirstPage()) {
            RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
            RVToolsCommonUtil.sendToRender(toolsManager.getCurrentPage(), "rvToolsFetchResourceEvent", null);
            RVToolResourceManager.getInstance().flushAllTasks();
            RVToolsPerformanceManager.getInstance().reportT2IfNeeded();
        }
        return false;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
