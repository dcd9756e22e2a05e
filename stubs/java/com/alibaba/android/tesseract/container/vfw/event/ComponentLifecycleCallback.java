package com.alibaba.android.tesseract.container.vfw.event;

import android.view.ViewGroup;

import com.alibaba.android.tesseract.container.vfw.viewholder.RecyclerViewHolder;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.Map;

/** Part of the Ultron view framework that the tree lacks (no registry serves it): written from its callers, with only the members they use. */
public interface ComponentLifecycleCallback {
    void onCreateViewHolder(ViewGroup parent, int position, Map<String, Object> dmViewInfoMap);

    void onBindData(RecyclerViewHolder holder, IDMComponent component, Map<String, Object> dmViewInfoMap);
}
