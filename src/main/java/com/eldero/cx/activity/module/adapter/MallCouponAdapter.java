/*
 * Lists MallCouponBean coupons. The type given at construction is passed to each MallCouponHolder
 * this adapter creates, so one adapter instance renders its rows in one coupon style. Each bind
 * fills the row through the holder, then wires three tap targets (the content area, the
 * check-detail area and the use button) to their OnAdapterClick callbacks with bean and position,
 * and shows a bottom spacer on the last data row. Position 0 is a header slot only when a header
 * view is set.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.module.viewholder.MallCouponHolder;

import java.util.List;

public class MallCouponAdapter extends BaseRvAdapter<MallCouponBean> {
    public OnAdapterClick listener;

    /**
     * Within this class it is read only in createViewHolder, so changing it later affects only
     * holders created afterwards.
     */
    public int type;

    public MallCouponAdapter(Context mContext, int type, List<MallCouponBean> datas) {
        super(mContext, datas);
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
        if(viewType == 1){
            // Recycled holders keep the type they were built with.
            return new MallCouponHolder(v, type);
        }else if (viewType == 0){
            return new BaseViewHolder(v) {
                @Override
                public void initView() {

                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, final MallCouponBean bean) {
        MallCouponHolder mHolder = (MallCouponHolder) holder;
        mHolder.bindData(bean, context);

        mHolder.rlContent.setOnClickListener(v -> {
            if(listener != null){
                listener.onContentClick(bean, position);
            }
        });

        mHolder.rlCheckDetail.setOnClickListener(v -> {
            if(listener != null){
                listener.onCheckDetailClick(bean, position);
            }
        });

        mHolder.tvUse.setOnClickListener(v -> {
            if(listener != null){
                listener.onUseClick(bean, position);
            }
        });

        // Set on every bind, so a recycled holder drops the spacer when it moves off the last row.
        // For example, with 4 coupons only position 3 shows it.
        mHolder.viewBottom.setVisibility(position == getData().size() - 1 ? View.VISIBLE : View.GONE);
    }

    public void setListener(OnAdapterClick listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the bound bean and its bind-time position.
     */
    public interface OnAdapterClick{
              void onCheckDetailClick(MallCouponBean address, int position);

              void onUseClick(MallCouponBean address, int position);

              void onContentClick(MallCouponBean bean, int position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_coupon;
    }
}
