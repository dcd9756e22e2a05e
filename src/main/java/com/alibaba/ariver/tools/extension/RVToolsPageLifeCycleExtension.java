/*
 * Reacts to page events for the developer tools. Entering a page records it as the tools manager's
 * current page. Pausing or exiting a page makes the render side fetch resources, reports T2 if
 * needed, flushes queued resource events and tells the server that the page was hidden or exited.
 * Pause and exit do nothing while the tools are not running, while enter always updates the
 * current page.
 */
package com.alibaba.ariver.tools.extension;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.app.api.point.page.PageExitPoint;
import com.alibaba.ariver.app.api.point.page.PagePausePoint;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.biz.common.RVToolsCommonMsgHelper;
import com.alibaba.ariver.tools.biz.performance.RVToolsPerformanceManager;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.manager.RVToolResourceManager;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

import java.lang.ref.WeakReference;

public class RVToolsPageLifeCycleExtension implements PageExitPoint, PageEnterPoint, PagePausePoint, NodeAware<Page> {

    private static final String LOG_TAG = "RVTools_RVToolsPageLifeCycleExtension";

    @Override
    public void onPageExit(Page page) {
        // Pages without an app are ignored before anything is logged.
        if (page == null || page.getApp() == null) {
            return;
        }

        RVLogger.d(LOG_TAG,
                "onPageExit: " + page.getPageURI() + ", " + page.getOriginalURI() + ", " + RVTools.hasRun());
        if (!RVTools.hasRun()) {
            RVLogger.d(LOG_TAG, "tools not run");
            return;
        }

        // Exit requests resources before reporting T2; pause below does these two steps in the
        // reverse order.
        RVToolsCommonUtil.sendToRender(page, "rvToolsFetchResourceEvent", null);
        RVToolsPerformanceManager.getInstance().reportT2IfNeeded();
        RVToolResourceManager.getInstance().flushAllTasks();
        // The page is identified to the server by its original URI rather than its page URI.
        RVToolsCommonMsgHelper.notifyServerWhenPageExit(page.getOriginalURI(), false);
    }

    @Override
    public void onPagePause(Page page) {
        if (!RVTools.hasRun()) {
            RVLogger.d(LOG_TAG, "tools not run");
            return;
        }

        RVToolsPerformanceManager.getInstance().reportT2IfNeeded();
        RVToolsCommonUtil.sendToRender(page, "rvToolsFetchResourceEvent", null);
        RVToolResourceManager.getInstance().flushAllTasks();
        RVToolsCommonMsgHelper.notifyServerWhenPageHide(page.getOriginalURI());
    }

    @Override
    public void onPageEnter(Page page) {
        // Unlike pause and exit, this does not check whether the tools are running, so the tools
        // manager's page is updated on every enter.
        RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
        toolsManager.setPage(page);
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    /**
     * The node reference is not used, so it is ignored.
     */
    @Override
    public void setNode(WeakReference<Page> page) {

    }

    @Override
    public Class<Page> getNodeType() {
        return Page.class;
    }
}
