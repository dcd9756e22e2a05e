package com.alibaba.android.tesseract.sdk.expr;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class ExpressionExt {
    public static Object evaluate(com.alibaba.fastjson.JSONObject a0, String a1) { return null; }
}
