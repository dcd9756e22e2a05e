/*
 * Shows MallAfterSaleReason entries in a RecyclerView through MallNewAfterSaleReasonHolder. It
 * uses the same item_mall_after_other layout as the after-sale goods list. It differs only in the
 * holder class and in calling bindAfterSaleReason with each reason and the adapter's context.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallAfterSaleReason;
import com.eldero.cx.activity.module.viewholder.MallNewAfterSaleReasonHolder;

import java.util.List;

public class MallNewAfterSaleReasonAdapter extends BaseRvAdapter<MallAfterSaleReason> {
    public MallNewAfterSaleReasonAdapter(Context context, List<MallAfterSaleReason> list) {
        super(context, list);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // Position 0 is a header only when a header view exists.
        if (getHeaderView() == null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new MallNewAfterSaleReasonHolder(view);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    /**
     * All display work happens in bindAfterSaleReason; nothing depends on position.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallAfterSaleReason obj) {
        ((MallNewAfterSaleReasonHolder)holder).bindAfterSaleReason(obj,context);
    }

    /**
     * viewType is ignored; the same layout id is returned for every row.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_after_other;
    }
}
