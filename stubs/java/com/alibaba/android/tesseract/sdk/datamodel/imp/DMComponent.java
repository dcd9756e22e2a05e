package com.alibaba.android.tesseract.sdk.datamodel.imp;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DMComponent {
    public com.alibaba.fastjson.JSONObject toJsonInfo() { return null; }
}
