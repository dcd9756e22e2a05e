package com.alibaba.android.tesseract.container.vfw.convert;

import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;

import java.util.ArrayList;
import java.util.List;

/** Part of the Ultron view framework that the tree lacks (no registry serves it): written from its callers, with only the members they use. */
public class TemplateEntityConvert {
    public static DXTemplateItem convertToDXTemplateItem(DynamicTemplate template) {
        DXTemplateItem item = new DXTemplateItem();
        item.name = template.name;
        try {
            item.version = Long.parseLong(template.version);
        } catch (NumberFormatException e) {
            item.version = -1;
        }
        item.templateUrl = template.url;
        return item;
    }

    public static List<DynamicTemplate> convertToDynamicTemplateList(List<DXTemplateItem> items) {
        List<DynamicTemplate> templates = new ArrayList<>();
        for (int i = 0; items != null && i < items.size(); i++) {
            DynamicTemplate template = new DynamicTemplate();
            template.name = items.get(i).name;
            template.version = String.valueOf(items.get(i).version);
            template.url = items.get(i).templateUrl;
            templates.add(template);
        }
        return templates;
    }
}
