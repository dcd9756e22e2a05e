package com.taobao.android.dinamicx.expression.event;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DXTextInputEvent extends DXEvent {
    private CharSequence text = "";

    public CharSequence getText() { return text; }
    public void setText(CharSequence text) { this.text = text; }
}
