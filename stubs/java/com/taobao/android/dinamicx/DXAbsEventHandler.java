package com.taobao.android.dinamicx;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DXAbsEventHandler {
    public void prepareBindEventWithArgs(Object[] a0, com.taobao.android.dinamicx.DXRuntimeContext a1) {}
    public void handleEvent(com.taobao.android.dinamicx.expression.event.DXEvent a0, Object[] a1, com.taobao.android.dinamicx.DXRuntimeContext a2) {}
}
