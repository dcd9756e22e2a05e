package com.alibaba.android.tesseract.core.instance;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public interface ITesseract {
    default com.alibaba.android.tesseract.core.instance.ITesseractInstance createInstance(android.content.Context a0, com.alibaba.android.tesseract.core.instance.TesseractInstanceConfig a1) { return null; }
}
