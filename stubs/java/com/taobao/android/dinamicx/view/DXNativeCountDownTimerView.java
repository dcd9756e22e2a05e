package com.taobao.android.dinamicx.view;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DXNativeCountDownTimerView {
    public Object getSecond() { return null; }
    public Object getColonSecond() { return null; }
    public Object getHour() { return null; }
    public Object getColonFirst() { return null; }
    public Object getMinute() { return null; }
}
