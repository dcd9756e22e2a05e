package com.taobao.android.dinamicx.expression.event;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DXCheckBoxEvent extends DXEvent {
    private boolean checked;

    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
