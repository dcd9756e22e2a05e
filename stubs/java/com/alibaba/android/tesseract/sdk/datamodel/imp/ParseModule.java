package com.alibaba.android.tesseract.sdk.datamodel.imp;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class ParseModule {
    public static String getComponentPosition(com.alibaba.android.tesseract.sdk.common.model.IDMComponent a0) { return null; }
}
