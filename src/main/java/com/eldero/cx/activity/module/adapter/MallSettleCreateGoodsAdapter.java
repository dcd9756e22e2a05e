/*
 * Shows the SKU rows of an order being created, one layout per row, and reports taps on a row's
 * pick-up selector to a listener the screen registers. getItemViewType picks the holder kind,
 * createViewHolder builds it, and onBindItem fills it and wires the click.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSku;
import com.eldero.cx.activity.module.viewholder.MallSettleCreateGoodsHolder;

import java.util.List;

/**
 * 创建订单-商品信息适配器
 */
public class MallSettleCreateGoodsAdapter extends BaseRvAdapter<MallSku> {

    // 选择回调
    public interface OnGoodsSelectListener{
        void onGoodsSelected(MallSku data, int position);
    }

    /**
     * Read only when a tap happens, so setListener may be called before or after rows are bound;
     * while it is null, taps are ignored.
     */
    private OnGoodsSelectListener listener;

    public MallSettleCreateGoodsAdapter(Context context, List<MallSku> list) {
        super(context, list);
    }

    public void setListener(OnGoodsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header view, position 0 is type 0 and every other position type 1; without one,
        // every position is 1. Example: header present, positions 0, 1, 2 give 0, 1, 1.
        int type = 1;
        if (getHeaderView() == null){
            type = 1;
        }else {
            if (position == 0){
                type = 0;
            }else {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_settle_create_goods;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1){
            return new MallSettleCreateGoodsHolder(view);
        }else if (viewType == 0){
            return new BaseViewHolder(view) {
                @Override
                public void onRecycle() {
                }
            };
        }else {
            // getItemViewType only yields 0 or 1, so this branch is not reached from it.
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, final int position, final MallSku data) {
        // The cast assumes the holder was built by the type 1 branch.
        MallSettleCreateGoodsHolder viewHolder = (MallSettleCreateGoodsHolder) holder;
        viewHolder.bindSku(data, context);
        // The last row (position equal to list size minus one) hides both the divider and the
        // bottom spacer; with 3 SKUs only position 2 hides them. Both are set on every bind, so a
        // recycled holder is reset.
        viewHolder.viewDivider.setVisibility(position == getData().size() - 1 ?
                View.GONE : View.VISIBLE);
        viewHolder.viewBottom.setVisibility(position == getData().size() - 1 ?
                View.GONE : View.VISIBLE);
        // The lambda captures data and position as of this bind, and a new handler replaces the
        // recycled holder's old one.
        viewHolder.rlPickedUpSelect.setOnClickListener(view -> {
            if (listener != null){
                listener.onGoodsSelected(data, position);
            }
        });
    }
}
