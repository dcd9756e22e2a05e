package com.alibaba.android.tesseract.container.vfw.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.viewholder.RecyclerViewHolder;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.ArrayList;
import java.util.List;

/** Part of the Ultron view framework that the tree lacks (no registry serves it): written from its callers, with only the members they use. */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private final ViewEngine mEngine;
    private final List<IDMComponent> mData = new ArrayList<>();

    public RecyclerViewAdapter(ViewEngine engine) {
        mEngine = engine;
    }

    public void setData(List<IDMComponent> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public List<IDMComponent> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mEngine.getItemViewType(mData.get(position));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mEngine.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        mEngine.bindData(holder, mData.get(position));
    }
}
