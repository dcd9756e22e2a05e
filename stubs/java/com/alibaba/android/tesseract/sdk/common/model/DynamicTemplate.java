package com.alibaba.android.tesseract.sdk.common.model;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DynamicTemplate {
    public String name;
    public Object version;
    public Object url;
}
