/*
 * Lists MallAfterOther items in a RecyclerView on the BaseRvAdapter base, inflating
 * item_mall_after_other for each row and leaving all field filling to
 * MallAfterTypeHolder.bindData. Position 0 becomes a header slot (view type 0) only when a header
 * view exists; otherwise every position is an item row. No click handling or extra state is added
 * here.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallAfterOther;
import com.eldero.cx.activity.module.viewholder.MallAfterTypeHolder;

import java.util.List;

public class MallAfterTypeAdapter extends BaseRvAdapter<MallAfterOther> {
    public MallAfterTypeAdapter(Context mContext, List<MallAfterOther> datas) {
        super(mContext, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with a header, positions 0, 1 and 2 map to types 0, 1 and 1; without one
        // they map to 1, 1 and 1.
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
        // Type 1 is what getItemViewType returns for item rows.
        if(viewType == 1){
            return new MallAfterTypeHolder(v);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, final MallAfterOther item) {
        // The cast relies on the holder having been built for type 1.
        MallAfterTypeHolder mallAfterTypeHolder = (MallAfterTypeHolder) holder;
        mallAfterTypeHolder.bindData(item, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_after_other;
    }
}
