/*
 * Lists a shop's goods through MallNewShopGoodsHolder, with an optional header row at position 0.
 * Taps on each row's purchase view are reported to an OnPurchaseClickListener with the goods item
 * and the position the row was bound at.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewGoods;
import com.eldero.cx.activity.module.viewholder.MallNewShopGoodsHolder;

import java.util.List;

/**
 * 商家商品列表适配器
 */
public class MallNewShopGoodsAdapter extends BaseRvAdapter<MallNewGoods> {

    private Context holderContext;
    /**
     * Null until setListener is called; purchase taps are ignored until then.
     */
    private OnPurchaseClickListener listener;

    public MallNewShopGoodsAdapter(Context context, List<MallNewGoods> list) {
        super(context, list);
        this.holderContext = context;
    }

    private void onPurchaseClick(MallNewGoods item, int position, View v) {
        if (listener != null) {
            listener.onItemPurchase(item, position);
        }
    }

    public void setListener(OnPurchaseClickListener listener) {
        this.listener = listener;
    }

    /**
     * Type 0 only for position 0 when a header view exists, type 1 for every other row.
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
        // Only 0 and 1 come from getItemViewType, so the null return is not reached; the header
        // gets an empty holder with nothing to bind.
        if (viewType == 1) {
            return new MallNewShopGoodsHolder(holderContext, view);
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
        MallNewShopGoodsHolder h = (MallNewShopGoodsHolder) holder;
        h.bindGoods(item, position);
        // The listener is reattached on every bind, so a recycled holder reports its current item.
        // The lambda captures this bind's item and position.
        h.tvPurchase.setOnClickListener(v -> onPurchaseClick(item, position, v));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_new_shop_goods;
    }

    /**
     * Callback for purchase taps; position is the value onBindItem received for that row.
     */
    public interface OnPurchaseClickListener {
        void onItemPurchase(MallNewGoods item, int position);
    }

}
