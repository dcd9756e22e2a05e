/*
 * Shows a list of goods through MallNewSortSonHolder, with an optional header row at position 0.
 * It only binds display data and attaches no click listeners of its own.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewGoods;
import com.eldero.cx.activity.module.viewholder.MallNewSortSonHolder;

import java.util.List;

/**
 * 商品列表适配器
 */
public class MallNewSortSonAdapter extends BaseRvAdapter<MallNewGoods> {

    /**
     * The same Context given to the base constructor, passed to each MallNewSortSonHolder when it
     * is created.
     */
    private Context holderContext;

    public MallNewSortSonAdapter(Context context, List<MallNewGoods> list) {
        super(context, list);
        this.holderContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 only for position 0 when a header view exists; every other row is a goods row of
        // type 1.
        if (getHeaderView() == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Only 0 and 1 come from getItemViewType, so the null return is not reached; the header
        // gets an empty holder.
        if (viewType == 1) {
            return new MallNewSortSonHolder(holderContext, view);
        } else if (viewType == 0) {
            return new BaseViewHolder(view) {
                @Override
                public void initView() {
                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallNewGoods item) {
        MallNewSortSonHolder h = (MallNewSortSonHolder) holder;
        // Unlike the shop and shop-goods adapters, the holder receives the context here rather
        // than the position.
        h.bindGoods(item, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_new_sort_son;
    }

}
