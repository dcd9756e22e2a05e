/*
 * Lists flash-sale items, one MallSpikeBean per row, with an optional header slot at position 0.
 * onBindItem fills each row through bindPurchase and sends a tap on the row's button to the
 * listener with that item and its position. It also shows the bottom divider on every row except
 * the last.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.module.viewholder.MallPurchaseHolder;

import java.util.List;

/**
 * 商城抢购列表适配器
 */
public class MallPurchaseAdapter extends BaseRvAdapter<MallSpikeBean> {
    /**
     * Null until setOnAdapterClick is called; taps on the buy button are ignored while it is null.
     */
    public OnAdapterClick listener;

    public MallPurchaseAdapter(Context context, List<MallSpikeBean> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null){
            return 1;
        }
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if(viewType == 1){
            return new MallPurchaseHolder(itemView);
        }else if(viewType == 0){
            return new BaseViewHolder(itemView) {
                @Override
                public void initView() {
                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallSpikeBean data) {
        MallPurchaseHolder viewHolder = (MallPurchaseHolder)holder;
        viewHolder.bindPurchase(data,context);
        // The lambda captures this bind's item and position, so a recycled holder reports the item
        // it currently shows.
        viewHolder.tvButton.setOnClickListener(v -> {
            if(listener != null){
                listener.onBuy(data,position);
            }
        });
        // With four items, rows 0 to 2 show the divider and row 3, being size 4 minus 1, hides it.
        viewHolder.viewBottom.setVisibility(position == getData().size() -1 ? View.GONE : View.VISIBLE);
    }

    public void setOnAdapterClick(OnAdapterClick listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_mall_purchase;
    }

    //点击事件
    public interface OnAdapterClick {
        /**
         * Gets the tapped item and the position its row was bound at.
         */
        void onBuy(MallSpikeBean data,int position);
    }
}
