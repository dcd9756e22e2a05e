package com.alibaba.android.tesseract.core.event.rollback;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class RollbackHandler {
    public void rollback() {}
}
