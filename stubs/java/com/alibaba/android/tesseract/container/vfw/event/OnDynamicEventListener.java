package com.alibaba.android.tesseract.container.vfw.event;

import android.view.View;

import java.util.ArrayList;

/** Part of the Ultron view framework that the tree lacks (no registry serves it): written from its callers, with only the members they use. */
public interface OnDynamicEventListener {
    void onReceiveEvent(View view, String eventType, Object event, Object viewParams, Object component, ArrayList eventChains);
}
