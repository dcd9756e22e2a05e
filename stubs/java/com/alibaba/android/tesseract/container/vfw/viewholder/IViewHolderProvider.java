package com.alibaba.android.tesseract.container.vfw.viewholder;

import android.view.ViewGroup;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

/** Part of the Ultron view framework that the tree lacks (no registry serves it): written from its callers, with only the members they use. */
public interface IViewHolderProvider {
    int getItemViewType(IDMComponent component);

    RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType);

    void bindData(RecyclerViewHolder holder, IDMComponent component);

    void destroy();
}
