/*
 * Lists MallNewClassify categories as item_mall_home_sort entries. MallHomeSortHolder fills each
 * entry, and the adapter then shows a right-side divider after every entry except the last.
 * Position 0 is a header slot only when a header view is set, and no click listener is attached
 * here.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewClassify;
import com.eldero.cx.activity.module.viewholder.MallHomeSortHolder;

import java.util.List;

public class MallHomeSortAdapter extends BaseRvAdapter<MallNewClassify> {
    public MallHomeSortAdapter(Context mContext, List<MallNewClassify> datas) {
        super(mContext, datas);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
        if(viewType == 1){
            return new MallHomeSortHolder(v);
        }else if (viewType == 0){
            return new BaseViewHolder(v) {
                @Override
                public void initView() {

                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, final MallNewClassify mallNewClassify) {
        MallHomeSortHolder mWeatherHolder = (MallHomeSortHolder) holder;
        mWeatherHolder.bindData(mallNewClassify, context);

        // For example, with 4 categories, positions 0 to 2 show viewRight and position 3 hides it.
        // A single category shows no divider.
        mWeatherHolder.viewRight.setVisibility(getData().size() - 1 == position ? View.GONE : View.VISIBLE);
    }



    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_home_sort;
    }
}
