package com.alibaba.android.tesseract.sdk.datamodel.imp;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class ParseResponseHelper {
    public void parseResponse(com.alibaba.fastjson.JSONObject a0) {}
    public java.util.List parseExtraInsertComponent(com.alibaba.fastjson.JSONObject a0) { return null; }
}
