package com.alibaba.android.tesseract.container.vfw.template;

import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.List;

/** Part of the Ultron view framework that the tree lacks (no registry serves it): written from its callers, with only the members they use. */
public interface ITemplateProvider {
    void downloadTemplates(List<DynamicTemplate> templates, TemplateDownloadListener listener);

    boolean checkTemplate(IDMComponent component);
}
