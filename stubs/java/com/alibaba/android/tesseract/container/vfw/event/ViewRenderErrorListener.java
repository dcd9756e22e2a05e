package com.alibaba.android.tesseract.container.vfw.event;

/** Part of the Ultron view framework that the tree lacks (no registry serves it): written from its callers, with only the members they use. */
public interface ViewRenderErrorListener {
    void onError(String name, String callbackType, String errorParams);
}
