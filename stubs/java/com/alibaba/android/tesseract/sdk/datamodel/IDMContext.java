package com.alibaba.android.tesseract.sdk.datamodel;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public interface IDMContext {
    default com.alibaba.android.tesseract.sdk.common.model.IDMComponent getComponentByName(String a0) { return null; }
}
