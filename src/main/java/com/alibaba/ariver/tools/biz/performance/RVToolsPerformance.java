/*
 * Sends a page's first-screen time (t2) to the tools server as a T2 message, and only in network
 * mode. Before sending, the tools start-up cost (RVToolsInitCostTime in the start params) is
 * subtracted when it is positive. The message goes out either directly on the calling thread
 * through the WebSocket or through the tools manager's dispatch, chosen by a flag. onError does
 * nothing here; subclasses add their own handling.
 */
package com.alibaba.ariver.tools.biz.performance;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class RVToolsPerformance implements RVToolsPerformanceHelper.PagePerformanceCallback {

    private static final String LOG_TAG = "RVTools_RVToolsPerformance";

    private boolean mSendMsgInCurrentThread = false;

    /**
     * Returns this so the flag can be set while the callback is being built.
     */
    RVToolsPerformance setSendMsgInCurrentThread(boolean sendMsgInCurrentThread) {
        mSendMsgInCurrentThread = sendMsgInCurrentThread;
        return this;
    }

    @Override
    public void onReceiveUcPerformanceData(Page page, long t2, Map<String, String> ucData) {
        RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
        if (!toolsManager.getContext().isNetWorkMode()) {
            RVLogger.d(LOG_TAG, "offline mode, not upload");
            return;
        }
        String pageUrl = RVToolsCommonUtil.getPageUrl(page);
        // -1 is the "unknown" marker; the check below treats any value of 0 or less as absent.
        long cybertronInitCost = getToolsInitCostTime(toolsManager, -1);
        JSONObject readyParams = new JSONObject();
        // Example: t2 = 1500 and an init cost of 300 send 1200. With no init cost, 1500 is sent
        // unchanged.
        readyParams.put("t2", cybertronInitCost > 0 ? t2 - cybertronInitCost : t2);
        readyParams.put("pageUrl", pageUrl);
        OperationRequest request = OperationRequest.obtain(MessageType.T2, readyParams);

        // On the direct path any send failure is caught and logged, so the caller never sees an
        // exception.
        if (mSendMsgInCurrentThread) {
            WebSocketWrapper wrapper = toolsManager.getWebSocketWrapper();
            try {
                RVLogger.d(LOG_TAG, "send msg in current thread");
                wrapper.sendMessage(request.toJSONString());
            } catch (Throwable error) {
                RVLogger.e(LOG_TAG, "send msg in current thread, but found error", error);
            }
        } else {
            toolsManager.dispatchOperationMessage(request);
        }
    }

    @Override
    public void onError(Throwable t) {

    }

    /**
     * Any failure reading the start bundle or its params yields defaultValue instead of throwing.
     */
    private long getToolsInitCostTime(RVToolsManager toolsManager, long defaultValue) {
        try {
            return toolsManager.getContext().getStartClientBundle().startParams.getLong("RVToolsInitCostTime", defaultValue);
        } catch (Throwable e) {
            RVLogger.e(LOG_TAG, "getToolsInitCostTime found exception", e);
            return defaultValue;
        }
    }
}
