/*
 * Routes template work to providers chosen by a type string. The constructor builds one DX
 * provider and registers it under both "dinamicx" and "dinamic", so both types share one template
 * map and one notification listener. Downloads for an unknown type are silently dropped, and
 * checks for an unknown type pass.
 */
package com.alibaba.android.tesseract.container.vfw.template;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.HashMap;
import java.util.List;

public class TemplateProviderManager {
    /**
     * 注册下载服务
     */
    private HashMap<String, ITemplateProvider> mTSMap;

    public TemplateProviderManager(ViewEngine viewEngine) {
        mTSMap = new HashMap<>();

        DinamicXTemplateProvider templateProvider = new DinamicXTemplateProvider(viewEngine);
        register("dinamicx", templateProvider);
        register("dinamic", templateProvider);
    }

    public void register(String type, ITemplateProvider provider) {
        // Registering an existing type replaces its provider.
        mTSMap.put(type, provider);
    }

    public ITemplateProvider getTemplateProvider(String type) {
        return mTSMap.get(type);
    }

    /**
     * 根据模板类型调用不同的下载方法
     */
    public void downloadTemplates(String type, List<DynamicTemplate> templates, TemplateDownloadListener listener) {
        ITemplateProvider provider = mTSMap.get(type);
        if (provider == null) {
            return;
        }
        provider.downloadTemplates(templates, listener);
    }

    /**
     * 是否可用
     */
    public boolean checkTemplate(String type, IDMComponent component) {
        ITemplateProvider provider = mTSMap.get(type);
        // An unregistered type counts as usable rather than failing the check.
        return provider == null || provider.checkTemplate(component);
    }
}
