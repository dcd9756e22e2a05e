package com.alibaba.android.tesseract.sdk.datamodel.imp;

import android.content.Context;

import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.datamodel.IDMContext;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.ComponentDiffInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Ultron data model SDK, which no registry serves: only the members the project calls.
 * A page response is {"success":true,"data":{"global":{..},"components":[..]}}; each component is
 * {"key","tag","type","position","fields":{..},"events":{trigger:[{"type","fields"}]},"hasMore","template":{"name","version","url"}}.
 */
public class DMContext implements IDMContext {
    private final String pageName;
    final List<IDMComponent> components = new ArrayList<>();
    final List<DynamicTemplate> templates = new ArrayList<>();
    private final List<ComponentDiffInfo> diffInfos = new ArrayList<>();
    private boolean cacheData;
    private String traceId;

    public DMContext(boolean gzip, Context context, String pageName) {
        this.pageName = pageName;
    }

    public void reset() {
        components.clear();
        templates.clear();
        diffInfos.clear();
    }

    public void setCacheData(boolean cacheData) {
        this.cacheData = cacheData;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /** Changes against the previous response: none, as every response is parsed whole. */
    public List<ComponentDiffInfo> getDiffInfos() {
        return diffInfos;
    }

    @Override
    public List<IDMComponent> getComponents() {
        return components;
    }

    public List<DynamicTemplate> getDynamicTemplateList() {
        return templates;
    }

    @Override
    public IDMComponent getComponentByName(String key) {
        for (IDMComponent component : components) {
            if (key.equals(component.getKey())) {
                return component;
            }
        }
        return null;
    }

    @Override
    public String getPageName() {
        return pageName;
    }
}
