package com.taobao.android.dinamicx;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public interface IDXEventHandler {
    default void prepareBindEventWithArgs(Object[] a0, com.taobao.android.dinamicx.DXRuntimeContext a1) {}
    default void handleEvent(com.taobao.android.dinamicx.expression.event.DXEvent a0, Object[] a1, com.taobao.android.dinamicx.DXRuntimeContext a2) {}
}
