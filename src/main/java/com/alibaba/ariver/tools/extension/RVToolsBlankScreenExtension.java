/*
 * Forwards blank-screen detections to the developer tools as a BLANK_SCREEN message carrying the
 * page URL and the detection details. The two static helpers set or remove a start parameter on
 * the app that marks blank-screen events for dispatch. Reports are dropped when the tools are not
 * running, the details are empty or the tools are offline.
 */
package com.alibaba.ariver.tools.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.error.BlankScreenPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;
import com.alibaba.fastjson.JSONObject;

public class RVToolsBlankScreenExtension implements BlankScreenPoint {

    private static final String LOG_TAG = "RVTools_RVToolsBlankScreenExtension";

    /**
     * Sets the "RVToolsDispatchBlankScreenEvent" start parameter to "YES";
     * disableBlankScreenDetect removes it again.
     */
    public static void enableBlankScreenDetect(App app) {
        app.getStartParams().putString("RVToolsDispatchBlankScreenEvent", "YES");
    }

    public static void disableBlankScreenDetect(App app) {
        app.getStartParams().remove("RVToolsDispatchBlankScreenEvent");
    }

    @Override
    public void onBlankScreen(Page page, JSONObject extraInfo) {
        if (!RVTools.hasRun()) {
            RVLogger.d(LOG_TAG, "tools not run");
            return;
        }

        // Null or empty details carry nothing to report, so no message is built.
        if (extraInfo == null || extraInfo.isEmpty()) {
            RVLogger.d(LOG_TAG, "empty extra info");
            return;
        }
        RVLogger.d(LOG_TAG, "extraInfo" + extraInfo.toString());

        RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
        // Offline mode skips the upload, as the resource upload also does.
        if (!toolsManager.getContext().isNetWorkMode()) {
            RVLogger.d(LOG_TAG, "offline mode, not upload");
            return;
        }

        JSONObject contentObj = new JSONObject();
        contentObj.put("page", RVToolsCommonUtil.getPageUrl(page));
        contentObj.put("blankScreenDetail", extraInfo);
        OperationRequest operationRequest = OperationRequest.obtain(MessageType.BLANK_SCREEN, contentObj);
        RVLogger.d(LOG_TAG, "blank screen msg: " + operationRequest.toJSONString());
        toolsManager.dispatchOperationMessage(operationRequest);
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

}
