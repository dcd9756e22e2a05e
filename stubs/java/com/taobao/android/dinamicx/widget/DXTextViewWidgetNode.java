package com.taobao.android.dinamicx.widget;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DXTextViewWidgetNode {
    public com.taobao.android.dinamicx.widget.DXWidgetNode build(Object a0) { return null; }
    public void onClone(com.taobao.android.dinamicx.widget.DXWidgetNode a0, boolean a1) {}
    public android.view.View onCreateView(android.content.Context a0) { return null; }
    public void onRenderView(android.content.Context a0, android.view.View a1) {}
    public void onBindEvent(android.content.Context a0, android.view.View a1, long a2) {}
    public void onMeasure(int a0, int a1) {}
    public void onSetStringAttribute(long a0, String a1) {}
    public String getDefaultValueForStringAttr(long a0) { return null; }
    public void onSetListAttribute(long a0, com.alibaba.fastjson.JSONArray a1) {}
    public void setNativeText(android.widget.TextView a0, CharSequence a1) {}
}
