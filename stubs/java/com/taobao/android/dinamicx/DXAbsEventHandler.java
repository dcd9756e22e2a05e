package com.taobao.android.dinamicx;

import com.taobao.android.dinamicx.expression.event.DXEvent;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public abstract class DXAbsEventHandler implements IDXEventHandler {
    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
    }

    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext runtimeContext) {
    }
}
