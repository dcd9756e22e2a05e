/*
 * Mirrors each monitoring callback to the debug tool: both handlers format the bean's fields with
 * DebugToolInfoFormatter and send the resulting JSON under message type 6.
 */
package com.alibaba.gov.android.zwmonitor.consumer;

import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.zwmonitor.IMonitorConsumer;
import com.alibaba.gov.android.api.zwmonitor.bean.AppMonitorBean;
import com.alibaba.gov.android.api.zwmonitor.bean.UserOperationBean;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class DebugToolConsumer implements IMonitorConsumer {
    private static final int DEBUG_TOOL_TYPE = 6;

    @Override
    public void onUserOperationData(UserOperationBean bean) {
        // The service is looked up from ServiceManager on every call rather than cached, so the
        // result follows the registry at that moment; when none is registered the data is dropped
        // without error.
        IDebugToolService service = ((IDebugToolService) ServiceManager.getInstance().getService(IDebugToolService.class.getName()));
        if (service != null) {
            service.sendToDebugTool(DEBUG_TOOL_TYPE, DebugToolInfoFormatter.getUserOperationInfo(bean.getActionType(), bean.getPageId(), bean.getActionInfo(), bean.getGlobalProperty(), bean.getBizInfo()));
        }
    }

    @Override
    public void onAppMonitorData(AppMonitorBean bean) {
        IDebugToolService service = ((IDebugToolService) ServiceManager.getInstance().getService(IDebugToolService.class.getName()));
        if (service != null) {
            service.sendToDebugTool(DEBUG_TOOL_TYPE,
                    DebugToolInfoFormatter.getAppMonitorInfo(bean.getActionType(), bean.getPageId(), bean.getModule(), bean.getModulePoint(), bean.getGlobalProperty(), bean.getBizInfo()));
        }
    }

}
