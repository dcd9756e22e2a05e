package com.alibaba.android.tesseract.container.vfw.core;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DataSource {
    public java.util.List getAllList() { return null; }
    public java.util.List getBodyList() { return null; }
    public java.util.List getHeaderList() { return null; }
    public java.util.List getFooterList() { return null; }
    public void setHeaderList(java.util.List a0) {}
    public void setFooterList(java.util.List a0) {}
    public void setStickyTopList(java.util.List a0) {}
    public void setStickyBottomList(java.util.List a0) {}
    public void setBodyList(java.util.List a0) {}
    public void setDynamicTemplateList(Object a0) {}
}
