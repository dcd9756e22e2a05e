/*
 * Lists the parcels of an order, one MallOrderPackage per row, with an optional header slot at
 * position 0. onBindItem fills each row through bindOrderPackage and sends a tap on the copy
 * button to the listener with that parcel's express number. It also shows the bottom divider on
 * every row except the last.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallOrderPackage;
import com.eldero.cx.activity.module.viewholder.MallOrderPackageHolder;

import java.util.List;

/**
 * 订单包裹列表适配器
 */
public class MallOrderPackageAdapter extends BaseRvAdapter<MallOrderPackage> {

    /**
     * Null until setOnAdapterClick is called; taps on the copy button do nothing while it is null.
     */
    public OnAdapterClick listener;

    public MallOrderPackageAdapter(Context context, List<MallOrderPackage> data) {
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
            return new MallOrderPackageHolder(itemView);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallOrderPackage data) {
        MallOrderPackageHolder viewHolder = (MallOrderPackageHolder)holder;
        viewHolder.bindOrderPackage(data,context);
        // The express number is read from the bean at tap time, from the parcel this lambda
        // captured during the latest bind of this holder.
        viewHolder.tvLogisticsCopy.setOnClickListener(v -> {
            if(listener != null){
                listener.onLogisticsCopy(data.getExpressNo());
            }
        });
        // Unlike the spacer in the order list, this divider is hidden only on the last row: with
        // three parcels, rows 0 and 1 show it and row 2 hides it.
        viewHolder.viewBottom.setVisibility(position == getData().size() -1 ? View.GONE : View.VISIBLE);
    }

    public void setOnAdapterClick(OnAdapterClick listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_mall_order_package;
    }
    //点击事件
    public interface OnAdapterClick {
        /**
         * Receives the parcel's express number, as returned by getExpressNo.
         */
        void onLogisticsCopy(String orderCode);//复制快递单号
    }
}
