/*
 * Maps component type strings to RecyclerView view types and builds wrapped holders for them.
 * register gives each new type the next integer from a counter and records the mapping in both
 * directions. getItemViewType looks that integer up, createViewHolder turns it back into a type
 * and its creator, and bindData forwards the component to the wrapped holder.
 */
package com.alibaba.android.tesseract.container.vfw.viewholder;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.util.ViewUtil;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.HashMap;
import java.util.Map;

public class NativeViewHolderProvider implements IViewHolderProvider {
    private ViewEngine mEngine;

    private int mViewTypeCount = 0;
    private Map<String, Pair<IViewHolderCreator, Integer>> mType2ViewType;
    private Map<Integer, String> mViewType2Type;

    public NativeViewHolderProvider(ViewEngine engine) {
        mType2ViewType = new HashMap<>();
        mViewType2Type = new HashMap<>();

        mEngine = engine;
    }

    @Override
    public void destroy() {

    }


    public void register(String type, IViewHolderCreator creator) {
        int viewType;
        // A repeated registration keeps the first creator and view type and only rewrites the
        // reverse entry with the same pair, so registering "a" then "b" gives 0 and 1, and
        // registering "a" again still gives 0.
        if (!mType2ViewType.containsKey(type)) {
            viewType = mViewTypeCount++;
            mType2ViewType.put(type, new Pair<IViewHolderCreator, Integer>(creator, viewType));
        } else {
            Pair<IViewHolderCreator, Integer> viewTypePair = mType2ViewType.get(type);
            viewType = viewTypePair.second;
        }
        mViewType2Type.put(viewType, type);
    }

    @Override
    public int getItemViewType(IDMComponent component) {
        if (mType2ViewType.containsKey(component.getType())) {
            return mType2ViewType.get(component.getType()).second;
        }
        // -1 has no reverse entry, so createViewHolder turns it into the zero-height placeholder,
        // whose null inner holder makes bindData skip it.
        return -1;
    }

    @Override
    public RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        String type = mViewType2Type.get(viewType);
        return createViewHolderInternal(parent, type);
    }

    private RecyclerViewHolder createViewHolderInternal(ViewGroup parent, String type) {
        if (type == null) {
            View emptyView = ViewUtil.createZeroHeightView(mEngine.getContext());
            return new RecyclerViewHolder(emptyView, null);
        } else {
            // Each call builds a fresh AbsViewHolder from the registered creator, and createView
            // must run before getRootView so there is a root view to wrap.
            AbsViewHolder viewHolder = mType2ViewType.get(type).first.create(mEngine);
            viewHolder.createView(parent);
            View rootView = viewHolder.getRootView();
            RecyclerViewHolder holder = new RecyclerViewHolder(rootView, viewHolder);
            return holder;
        }
    }

    @Override
    public void bindData(RecyclerViewHolder holder, IDMComponent component) {
        AbsViewHolder viewHolder = holder.getInnerViewHolder();
        if (viewHolder != null) {
            viewHolder.bindData(component);
        }
    }
}
