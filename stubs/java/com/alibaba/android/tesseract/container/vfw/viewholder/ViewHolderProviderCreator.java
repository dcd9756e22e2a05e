package com.alibaba.android.tesseract.container.vfw.viewholder;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class ViewHolderProviderCreator {
    public com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderProvider create(com.alibaba.android.tesseract.container.vfw.core.ViewEngine a0) { return null; }
}
