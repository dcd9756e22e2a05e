/*
 * Shows ZJPaymentCoupon items in a RecyclerView via BaseRvAdapter, using ZJPaymentCouponHolder for
 * coupons and an empty holder for an optional header at position 0. Taps on a coupon's ivClick
 * view go through onCouponClicked to the one listener registered with setOnCouponClickListener.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ZJPaymentCoupon;
import com.eldero.cx.activity.module.viewholder.ZJPaymentCouponHolder;

import java.util.List;

public class ZJPaymentCouponAdapter extends BaseRvAdapter<ZJPaymentCoupon> {

    public ZJPaymentCouponAdapter(Context context, List<ZJPaymentCoupon> list) {
        super(context, list);
    }

    /**
     * Returns 0 only for position 0 when a header is set, and 1 otherwise, matching the two cases
     * createViewHolder handles.
     */
    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {//没有头布局
            return 1;
        }
        if (position == 0) {//头部View类型
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new ZJPaymentCouponHolder(view);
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
    public int getItemLayoutId(int viewType) {
        return R.layout.item_zj_payment_coupon;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, final int position, final ZJPaymentCoupon itemBean) {
        ZJPaymentCouponHolder itemHolder = ((ZJPaymentCouponHolder) holder);
        itemHolder.bindCoupon(itemBean, context);
        // The listener is set again on every bind and captures that bind's item and position, so a
        // recycled view reports the bean it currently shows.
        itemHolder.ivClick.setOnClickListener(v -> {
            onCouponClicked(itemBean, position, v);
        });
    }

    public interface OnCouponClickListener {
        void onCouponClick(ZJPaymentCoupon bean, int position);
    }

    /**
     * Only one listener is kept; a later setOnCouponClickListener call replaces it.
     */
    private OnCouponClickListener listener;

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    private void onCouponClicked(ZJPaymentCoupon bean, int position, View bntView) {
        // With no listener registered, taps are ignored.
        if (listener != null) {
            listener.onCouponClick(bean, position);
        }
    }
}
