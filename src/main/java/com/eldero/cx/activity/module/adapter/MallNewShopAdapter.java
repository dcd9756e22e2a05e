/*
 * Shows a list of shops, binding each row through MallNewShopHolder, with an optional header row
 * at position 0 when the base adapter has a header view.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewShop;
import com.eldero.cx.activity.module.viewholder.MallNewShopHolder;

import java.util.List;

/**
 * 商家适配器
 */
public class MallNewShopAdapter extends BaseRvAdapter<MallNewShop> {

    private Context holderContext;

    public MallNewShopAdapter(Context context, List<MallNewShop> list) {
        super(context, list);
        this.holderContext = context;
    }

    /**
     * Type 0 marks the header and type 1 a shop row. With no header view every position is a shop
     * row; with one, only position 0 is the header.
     */
    @Override
    public int getItemViewType(int position) {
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
        // getItemViewType yields only 0 or 1, so the null return is not reached by this adapter's
        // own types. The header gets an empty holder because it needs no binding.
        if (viewType == 1) {
            return new MallNewShopHolder(holderContext, view);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallNewShop item) {
        // The cast holds only for rows created with viewType 1.
        MallNewShopHolder h = (MallNewShopHolder) holder;
        h.bindShop(item, position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_new_shop;
    }

}
