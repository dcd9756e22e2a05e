package com.taobao.android.dinamicx.widget;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public interface IDXWebImageInterface {
    default android.widget.ImageView buildView(android.content.Context a0) { return null; }
    default void setImage(android.widget.ImageView a0, String a1, com.taobao.android.dinamicx.widget.DXImageWidgetNode.ImageOption a2) {}
}
