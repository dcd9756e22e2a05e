package com.taobao.android.dinamicx.notification;

import com.taobao.android.dinamicx.template.download.DXTemplateItem;

import java.util.List;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXNotificationResult {
    public List<DXTemplateUpdateRequest> templateUpdateRequestList;
    public List<DXTemplateItem> finishedTemplateItems;
    public List<DXTemplateItem> failedTemplateItems;
}
