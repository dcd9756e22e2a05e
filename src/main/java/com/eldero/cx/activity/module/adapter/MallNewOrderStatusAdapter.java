/*
 * Lists order status labels, one ThemeLabel per row, with an optional header slot at position 0.
 * Besides the labels, the adapter holds one OrderStatusCount shared by every row. onBindItem hands
 * it to MallNewOrderStatusHolder.bindData together with the row's label, and setOrderStatusCount
 * swaps it and redraws the whole list so the shown counts follow the new value.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.OrderStatusCount;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.viewholder.MallNewOrderStatusHolder;

import java.util.List;

/**
 * 订单状态列表适配器
 */
public class MallNewOrderStatusAdapter extends BaseRvAdapter<ThemeLabel> {
    /**
     * Starts as a freshly constructed OrderStatusCount, so rows bound before any counts are set
     * still get an object to read.
     */
    public OrderStatusCount orderStatusCount = new OrderStatusCount();

    public MallNewOrderStatusAdapter(Context context, List<ThemeLabel> data) {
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

    /**
     * 设置订单状态数量并刷新列表
     * @param orderStatusCount
     */
    public void setOrderStatusCount(OrderStatusCount orderStatusCount) {
        this.orderStatusCount = orderStatusCount;
        // A full refresh is needed because every visible row reads this one shared object; the
        // label list itself does not change.
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if(viewType == 1){
            return new MallNewOrderStatusHolder(itemView);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ThemeLabel data) {
        MallNewOrderStatusHolder viewHolder = (MallNewOrderStatusHolder)holder;
        viewHolder.bindData(data,context,orderStatusCount);
    }


    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_mall_new_order_status;
    }
}
