package com.alibaba.android.tesseract.container.vfw.viewholder;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;

/** Part of the Ultron view framework that the tree lacks (no registry serves it): written from its callers, with only the members they use. */
public interface IViewHolderCreator {
    AbsViewHolder create(ViewEngine engine);
}
