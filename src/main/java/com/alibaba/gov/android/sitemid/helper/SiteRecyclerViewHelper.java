/*
 * Caches one RecyclerView and one SiteAdapter per city code for the given Context. Repeated calls
 * with the same code return the same instances.
 */
package com.alibaba.gov.android.sitemid.helper;

import android.content.Context;
import android.util.ArrayMap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.gov.android.sitemid.adapter.SiteAdapter;

import java.util.Map;

public class SiteRecyclerViewHelper {

    private Context mContext;

    /**
     * ArrayMap keeps memory low for the few city codes expected; both maps grow and are never
     * pruned.
     */
    private Map<String, SiteAdapter> mAdapterMap;

    private Map<String, RecyclerView> mRecyclerViewMap;

    public SiteRecyclerViewHelper(Context context) {
        this.mContext = context;
        this.mAdapterMap = new ArrayMap<>();
        this.mRecyclerViewMap = new ArrayMap<>();
    }

    /**
     * Creates the view on first use of a code, vertical and full width, and reuses it afterwards;
     * a null code is a valid key like any other.
     */
    public RecyclerView getRecyclerView(String cityCode) {
        if (!mRecyclerViewMap.containsKey(cityCode)) {
            RecyclerView recyclerView = new RecyclerView(mContext);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setLayoutParams(layoutParams);
            mRecyclerViewMap.put(cityCode, recyclerView);
        }
        return mRecyclerViewMap.get(cityCode);
    }

    /**
     * The adapter is cached separately and not attached to the view here, so the caller pairs
     * getAdapter with getRecyclerView for the same code.
     */
    public SiteAdapter getAdapter(String cityCode) {
        if (!mAdapterMap.containsKey(cityCode)) {
            mAdapterMap.put(cityCode, new SiteAdapter());
        }
        return mAdapterMap.get(cityCode);
    }
}
