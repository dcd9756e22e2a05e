package com.alibaba.android.tesseract.core.instance;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public interface IDXEventHandler {
}
