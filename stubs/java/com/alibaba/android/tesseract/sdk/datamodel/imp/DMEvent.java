package com.alibaba.android.tesseract.sdk.datamodel.imp;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DMEvent {
    public com.alibaba.fastjson.JSONObject getFields() { return null; }
}
