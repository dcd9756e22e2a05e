/*
 * Feeds a list of Coupon items into a RecyclerView through BaseRvAdapter, binding each row with
 * ConsumerCouponHolder from the item_consumer_coupon layout. When getHeaderView returns a header,
 * position 0 gets view type 0 and an empty BaseViewHolder, and every other position is a type 1
 * coupon row. Taps on a row's button are forwarded to the listener given to setItemChildClick.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.Coupon;
import com.eldero.cx.activity.module.viewholder.ConsumerCouponHolder;

import java.util.List;

public class ConsumerCouponAdapter extends BaseRvAdapter<Coupon> {

    /**
     * Read when the button is tapped, not when the row is bound, so it can be set or replaced
     * after rows are already shown; while null, taps do nothing.
     */
    private onItemChildClick onItemChildClickListener;

    public ConsumerCouponAdapter (Context context, List<Coupon> list){
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a header set, positions 0, 1, 2 give types 0, 1, 1; without one, every
        // position gives 1.
        int viewType = 1;
        if (getHeaderView()==null){
            viewType = 1;
        }else{
            if (position == 0){
                viewType = 0;
            }else{
                viewType = 1;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int i) {
        RecyclerView.ViewHolder viewHolder = null;

        if (i == 1){
            viewHolder = new ConsumerCouponHolder(view);
        }else if (i == 0){
            viewHolder = new BaseViewHolder(view) {
                @Override
                protected void initView() {

                }
            };
        }
        return viewHolder;

    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, final int position, final Coupon item) {
        // The cast relies on the holder having been built for type 1 in createViewHolder.
        ConsumerCouponHolder couponHolder = (ConsumerCouponHolder) viewHolder;
        couponHolder.initData(item,context);

        // item and position are captured at bind time, so the callback reports the values from
        // this holder's most recent bind.
        couponHolder.tvBtn.setOnClickListener(v -> {
            if (onItemChildClickListener != null){
                onItemChildClickListener.onBtnClick(item,position);
            }
        });
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_consumer_coupon;
    }


    public void setItemChildClick(onItemChildClick onItemChildClick){
        this.onItemChildClickListener = onItemChildClick;
    }

    public interface onItemChildClick{
        void onBtnClick(Coupon item,int position);
    }
}
