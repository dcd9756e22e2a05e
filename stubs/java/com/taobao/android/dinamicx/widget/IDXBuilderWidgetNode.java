package com.taobao.android.dinamicx.widget;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public interface IDXBuilderWidgetNode {
    default void onKeyBoardShow(android.widget.EditText a0) {}
    default void onKeyBoardHide(android.widget.EditText a0) {}
    default com.taobao.android.dinamicx.widget.DXWidgetNode build(Object a0) { return null; }
    default void onClone(com.taobao.android.dinamicx.widget.DXWidgetNode a0, boolean a1) {}
    default android.view.View onCreateView(android.content.Context a0) { return null; }
    default void onRenderView(android.content.Context a0, android.view.View a1) {}
    default void onBindEvent(android.content.Context a0, android.view.View a1, long a2) {}
    default void onMeasure(int a0, int a1) {}
    default void onSetStringAttribute(long a0, String a1) {}
    default void onSetIntAttribute(long a0, int a1) {}
    default int getDefaultValueForIntAttr(long a0) { return 0; }
    default void onSetListAttribute(long a0, com.alibaba.fastjson.JSONArray a1) {}
    default String getDefaultValueForStringAttr(long a0) { return null; }
    default void onSetDoubleAttribute(long a0, double a1) {}
    default double getDefaultValueForDoubleAttr(long a0) { return 0; }
    default void onLayout(boolean a0, int a1, int a2, int a3, int a4) {}
    default void setNativeText(android.widget.TextView a0, CharSequence a1) {}
}
