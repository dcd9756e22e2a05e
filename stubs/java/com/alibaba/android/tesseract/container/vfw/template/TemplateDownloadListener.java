package com.alibaba.android.tesseract.container.vfw.template;

/** Part of the Ultron view framework that the tree lacks (no registry serves it): written from its callers, with only the members they use. */
public interface TemplateDownloadListener {
    void onFinished(TemplateDownloadResult result);
}
