package com.taobao.android.dinamicx;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DinamicXEngineRouter {
    public void registerNotificationListener(com.taobao.android.dinamicx.notification.IDXNotificationListener a0) {}
    public com.taobao.android.dinamicx.template.download.DXTemplateItem fetchTemplate(com.taobao.android.dinamicx.template.download.DXTemplateItem a0) { return null; }
    public void downLoadTemplates(java.util.List a0) {}
    public void registerDataParser(long a0, com.alibaba.android.tesseract.core.dx.parser.DXDataParserArray_secondary_spliting a1) {}
}
