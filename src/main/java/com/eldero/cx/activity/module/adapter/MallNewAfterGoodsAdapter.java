/*
 * Shows OrderItems entries in a RecyclerView through MallNewAfterGoodsHolder. It shares the
 * item_mall_after_other layout with the after-sale reason list. Here each row is filled by
 * bindGoods with the order item and the adapter's context.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.OrderItems;
import com.eldero.cx.activity.module.viewholder.MallNewAfterGoodsHolder;

import java.util.List;

public class MallNewAfterGoodsAdapter extends BaseRvAdapter<OrderItems> {
    public MallNewAfterGoodsAdapter(Context context, List<OrderItems> list) {
        super(context, list);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // With no header view set, position 0 is an ordinary order item.
        if (getHeaderView() == null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new MallNewAfterGoodsHolder(view);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    /**
     * Binding goes through bindGoods rather than the bindData name used by the other holders.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, OrderItems obj) {
        ((MallNewAfterGoodsHolder)holder).bindGoods(obj,context);
    }

    /**
     * Same layout for every viewType.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_after_other;
    }
}
