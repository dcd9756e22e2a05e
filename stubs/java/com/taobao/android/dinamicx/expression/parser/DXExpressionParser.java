package com.taobao.android.dinamicx.expression.parser;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DXExpressionParser {
    public Object getData(com.taobao.android.dinamicx.DXRuntimeContext runtimeContext) { return null; }
}
