/*
 * RecyclerView holder that wraps an optional AbsViewHolder and carries per-item state: a modified
 * count, a downgrade flag, and a data map holding the bound component and this holder. getRootView
 * returns the item view given to the constructor.
 */
package com.alibaba.android.tesseract.container.vfw.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.HashMap;
import java.util.Map;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private AbsViewHolder mInnerHolder;
    /**
     * Starts at -1 until setModifiedCount is called; this class only stores the value.
     */
    private int mModifiedCount = -1;

    /**
     * One map is reused across binds, and rebindComponentDataMap clears it each time, so a map
     * returned earlier shows the newest contents.
     */
    private Map<String, Object> dataMap = new HashMap<String, Object>();

    public RecyclerViewHolder(View itemView) {
        // Leaves the inner holder null, as the placeholder holders do; setInnerHolder can attach
        // one later.
        this(itemView, null);
    }

    public RecyclerViewHolder(View itemView,  AbsViewHolder innerHolder) {
        super(itemView);
        mInnerHolder = innerHolder;
    }

    public void setInnerHolder(AbsViewHolder viewHolder) {
        mInnerHolder = viewHolder;
    }

    public AbsViewHolder getInnerViewHolder() {
        return mInnerHolder;
    }

    public int getModifiedCount() {
        return mModifiedCount;
    }

    public void setModifiedCount(int count) {
        mModifiedCount = count;
    }

    public View getRootView() {
        return itemView;
    }



    private boolean mShouldDowngrade;
    /**
     * get Component downgrade state
     */
    public boolean getDowngradeState() {
        return mShouldDowngrade;
    }

    /**
     * set Component downgrade state
     * @param shouldDowngrade true if the component should be downgraded, else false
     */
    public void setDowngradeState(boolean shouldDowngrade){
        mShouldDowngrade = shouldDowngrade;
    }

    public Map<String, Object> rebindComponentDataMap(IDMComponent component) {
        dataMap.clear();
        dataMap.put("DinamicXComponent", component);
        dataMap.put("triggerViewHolder", this);
        return dataMap;
    }

    public Map<String, Object> getComponentDataMap() {
        return dataMap;
    }
}
