package com.alibaba.android.tesseract.container.vfw.template;

import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;

import java.util.List;

/** Part of the Ultron view framework that the tree lacks (no registry serves it): written from its callers, with only the members they use. */
public class TemplateDownloadResult {
    public List<DynamicTemplate> finishedTemplates;
    public List<DynamicTemplate> failedTemplates;
}
