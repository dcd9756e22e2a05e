package com.taobao.android.dinamicx.template.download;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DXTemplateItem {
    public String name;
    public Object version;
    public String templateUrl;
}
