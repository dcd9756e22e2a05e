package com.alibaba.android.tesseract.container.vfw.event;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public interface OnDynamicEventListener {
    default void onReceiveEvent(android.view.View a0, String a1, Object a2, Object a3, Object a4, java.util.ArrayList a5) {}
}
