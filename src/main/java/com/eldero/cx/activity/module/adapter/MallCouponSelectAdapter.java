/*
 * Presents MallCoupon entries in a RecyclerView, with each row built by MallCouponSelectHolder
 * from a single layout. The adapter only routes types and data; the holder's bindData, called with
 * the coupon and the adapter's context, does all the display work.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallCoupon;
import com.eldero.cx.activity.module.viewholder.MallCouponSelectHolder;

import java.util.List;

public class MallCouponSelectAdapter extends BaseRvAdapter<MallCoupon> {

    public MallCouponSelectAdapter(Context context, List<MallCoupon> list) {
        super(context, list);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // With no header view set, position 0 is a coupon row like the rest.
        if (getHeaderView() == null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    /**
     * Type 1 gets a coupon holder; type 0 gets a holder whose bindView is empty.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new MallCouponSelectHolder(view);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallCoupon obj) {
        MallCouponSelectHolder selectHolder = (MallCouponSelectHolder) holder;
        selectHolder.bindData(obj, context);
    }

    /**
     * Same layout for every viewType.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_coupon_select;
    }
}
