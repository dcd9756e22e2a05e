/*
 * Records where a DX scroll stopped. The vertical offset in pixels is converted to dips and posted
 * on EventBus as a ModifyDataEvent for the component's id, with the refresh-after-modify flag
 * turned off.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.tesseract.page.utils.RVHeightUtils;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.expression.event.DXScrollEvent;

import org.greenrobot.eventbus.EventBus;

public class DXZwScrollEndEventHandler extends DXAbsEventHandler {

    public static final long DX_EVENT_ZWSCROLLEND = -5375628462722740094L;

    @Override
    public void prepareBindEventWithArgs(Object[] objects, DXRuntimeContext dxRuntimeContext) {
        super.prepareBindEventWithArgs(objects, dxRuntimeContext);
    }

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] objects, DXRuntimeContext dxRuntimeContext) {
        // Events that are not scroll events are ignored.
        if (dxEvent instanceof DXScrollEvent) {
            JSONObject dataObj = new JSONObject();
            float offset = ((DXScrollEvent) dxEvent).getOffsetY();
            // The dip value gets the suffix 'np', so a px2dip result of 150 is stored under
            // 'offset' as '150np'.
            String offSetHeight = RVHeightUtils.px2dip(dxRuntimeContext.getContext(), offset) + "np";
            dataObj.put("offset", offSetHeight);
            ModifyDataEvent modifyDataEvent = new ModifyDataEvent(dxRuntimeContext.getBizType(), dxRuntimeContext.getData().getString("id"), dataObj);
            modifyDataEvent.setRefreshAfterModity(false);
            EventBus.getDefault().post(modifyDataEvent);
        }
    }

}
