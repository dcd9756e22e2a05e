/*
 * Shows hot-search labels as SearchHotHolder rows, each bound from a ThemeLabel. The rows are
 * driven by BaseRvAdapter's callbacks. Position 0 turns into an empty type-0 placeholder only
 * while a header view is set; otherwise every position, including 0, is a label row.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.viewholder.SearchHotHolder;

import java.util.List;

public class SearchHotAdapter extends BaseRvAdapter<ThemeLabel> {

    public SearchHotAdapter(Context mContext, List<ThemeLabel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // One layout serves both view types.
        return R.layout.item_search_hot;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View inflate, int viewType) {
        if (viewType == 1) {
            return new SearchHotHolder(inflate);
        } else if (viewType == 0) {
            return new BaseViewHolder(inflate) {
                @Override
                public void initView() {

                }
            };
        }
        // Null is returned only for a type other than 0 or 1.
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ThemeLabel mData) {
        SearchHotHolder searchHotHolder = (SearchHotHolder) holder;
        // The cast assumes a type-1 holder, which createViewHolder builds as SearchHotHolder.
        searchHotHolder.bind(mData, context);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else if (position == 0) {
            return 0;
        }
        return 1;
    }

}
