package com.alibaba.android.tesseract.sdk.datamodel.imp;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DMContext {
    public void reset() {}
    public void setCacheData(boolean a0) {}
    public void setTraceId(String a0) {}
    public boolean getDiffInfos() { return false; }
    public java.util.Collection getComponents() { return null; }
    public Object getDynamicTemplateList() { return null; }
}
