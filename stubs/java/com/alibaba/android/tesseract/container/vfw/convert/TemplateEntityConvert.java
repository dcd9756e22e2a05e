package com.alibaba.android.tesseract.container.vfw.convert;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class TemplateEntityConvert {
    public static Object convertToDynamicTemplateList(java.util.List a0) { return null; }
    public static com.taobao.android.dinamicx.template.download.DXTemplateItem convertToDXTemplateItem(com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate a0) { return null; }
}
