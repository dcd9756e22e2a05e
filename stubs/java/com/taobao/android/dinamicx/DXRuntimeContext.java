package com.taobao.android.dinamicx;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DXRuntimeContext {
    public com.alibaba.fastjson.JSONObject getData() { return null; }
    public android.content.Context getContext() { return null; }
    public Object getConfig() { return null; }
    public com.alibaba.tesseract.page.events.ModifyDataEvent getBizType() { return null; }
    public boolean getSubData() { return false; }
    public int getSubdataIndex() { return 0; }
    public Object getDxUserContext() { return null; }
    public android.view.View getWidgetNode() { return null; }
    public com.taobao.android.dinamicx.eventchain.DXEventChainExpressionSourceContext getEventChainExpressionSourceContext() { return null; }
    public com.taobao.android.dinamicx.DXEngineContext getEngineContext() { return null; }
}
