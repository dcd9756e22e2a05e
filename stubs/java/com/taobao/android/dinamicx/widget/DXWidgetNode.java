package com.taobao.android.dinamicx.widget;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DXWidgetNode {
    public void onKeyBoardShow(android.widget.EditText a0) {}
    public void onKeyBoardHide(android.widget.EditText a0) {}
    public com.taobao.android.dinamicx.widget.DXWidgetNode build(Object a0) { return null; }
    public void onClone(com.taobao.android.dinamicx.widget.DXWidgetNode a0, boolean a1) {}
    public android.view.View onCreateView(android.content.Context a0) { return null; }
    public void onRenderView(android.content.Context a0, android.view.View a1) {}
    public void onBindEvent(android.content.Context a0, android.view.View a1, long a2) {}
    public void onMeasure(int a0, int a1) {}
    public void onSetStringAttribute(long a0, String a1) {}
    public void onSetIntAttribute(long a0, int a1) {}
    public int getDefaultValueForIntAttr(long a0) { return 0; }
    public void onSetListAttribute(long a0, com.alibaba.fastjson.JSONArray a1) {}
    public void onSetDoubleAttribute(long a0, double a1) {}
    public double getDefaultValueForDoubleAttr(long a0) { return 0; }
    public Object getWidth() { return null; }
    public int getMeasuredWidth() { return 0; }
    public Object getMarginLeft() { return null; }
    public Object getMarginRight() { return null; }
    public int getMeasuredHeight() { return 0; }
    public Object getMarginTop() { return null; }
    public Object getMarginBottom() { return null; }
    public void setVisibility(int a0) {}
    public com.taobao.android.dinamicx.DXRuntimeContext getDXRuntimeContext() { return null; }
}
