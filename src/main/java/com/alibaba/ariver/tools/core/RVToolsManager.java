/*
 * Defines the per-app debug-tools session: binding an app and activity, installing and
 * uninstalling, sending operation messages to the debug server, and reading start parameters,
 * pages and managers. DefaultImpl names the class used by default.
 */
package com.alibaba.ariver.tools.core;

import android.app.Activity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.tools.biz.apm.task.IApmTaskManager;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.permission.Role;
import com.alibaba.ariver.tools.message.OperationRequest;

@DefaultImpl("com.alibaba.ariver.tools.core.DefaultRVToolsManagerImpl")
public interface RVToolsManager extends Proxiable {
    /**
     * The default implementation returns itself, so install can be chained after bindApp and
     * bindActivity.
     */
    RVToolsManager install(RVToolsStartParam rvToolsStartParam);

    RVToolsManager bindApp(App app);

    RVToolsManager bindActivity(Activity activity);

    App getBindApp();

    Activity getBindActivity();

    void uninstall();

    // process server request
    void dispatchOperationMessage(OperationRequest request);

    // 延迟消息发送
    void dispatchOperationMessage(OperationRequest request, long delayMs);

    RVToolsContext getContext();

    WebSocketWrapper getWebSocketWrapper();

    RVToolsStartMode getStartMode();

    Role getRole();

    String getCurrentAppId();

    Page getCurrentPage();

    String getCurrentPageUrl();

    void setPage(Page page);

    void restartApp();

    RVToolsAppLifeCycleManager getAppLifeCycleManager();

    IApmTaskManager getApmMonitorTaskManager();
}
