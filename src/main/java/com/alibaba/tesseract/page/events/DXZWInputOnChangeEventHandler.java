/*
 * Forwards the DX input-change event to EventBus. Each call wraps the event and its arguments in a
 * TransformEvent and posts it on the default bus, the same as the countdown-finish handler but
 * under a different event id.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

public class DXZWInputOnChangeEventHandler extends DXAbsEventHandler {

    public static final long DX_EVENT_ZWINPUTONCHANGE = -8947956794235481389L;

    @Override
    public void prepareBindEventWithArgs(Object[] objects, DXRuntimeContext dxRuntimeContext) {
        super.prepareBindEventWithArgs(objects, dxRuntimeContext);
    }

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] objects, DXRuntimeContext dxRuntimeContext) {
        // Nothing is filtered here, so null events and arguments are posted as well.
        TransformEvent event = new TransformEvent(dxEvent, objects);
        EventBus.getDefault().post(event);
    }
}
