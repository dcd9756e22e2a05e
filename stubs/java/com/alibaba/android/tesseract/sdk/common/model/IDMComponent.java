package com.alibaba.android.tesseract.sdk.common.model;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public interface IDMComponent {
    default int getStatus() { return 0; }
    default String getType() { return null; }
    default String getTag() { return null; }
    default java.util.Map getEventMap() { return null; }
}
