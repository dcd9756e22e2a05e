/*
 * Asks the page to reload. Each call posts a RefreshPageEvent on EventBus carrying the template's
 * biz type, the normal-refresh request type and an optional data object.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.tesseract.page.activity.Constants;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

public class DXRefreshEventHandler extends DXAbsEventHandler {

    public static final long DX_EVENT_REFRESH = 5286696543756025590L;

    @Override
    public void prepareBindEventWithArgs(Object[] objects, DXRuntimeContext dxRuntimeContext) {
        super.prepareBindEventWithArgs(objects, dxRuntimeContext);
    }

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] objects, DXRuntimeContext dxRuntimeContext) {
        JSONObject dataObj = new JSONObject();
        // Only the first argument is used, stored under 'url', so arguments [u] give {url: u}.
        // With no arguments the data object is empty.
        if (objects != null && objects.length != 0) {
            dataObj.put("url", objects[0]);
        }
        RefreshPageEvent refreshPageEvent = new RefreshPageEvent(dxRuntimeContext.getBizType(), Constants.REQUEST_TYPE_NORMAL_REFRESH, dataObj);
        EventBus.getDefault().post(refreshPageEvent);

    }
}
