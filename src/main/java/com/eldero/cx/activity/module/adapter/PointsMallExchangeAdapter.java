/*
 * Shows points-mall exchange records as PointsMallExchangeHolder rows through BaseRvAdapter's
 * callbacks. getItemViewType marks position 0 as type 0 only while getHeaderView() is non-null.
 * createViewHolder wraps that slot in an empty BaseViewHolder and every other row in the exchange
 * holder, which onBindItem fills with bindData.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PointsMallExchange;
import com.eldero.cx.activity.module.viewholder.PointsMallExchangeHolder;

import java.util.List;

public class PointsMallExchangeAdapter extends BaseRvAdapter<PointsMallExchange> {

    public PointsMallExchangeAdapter(Context mContext, List<PointsMallExchange> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The same layout backs the placeholder and the record rows alike.
        return R.layout.item_points_mall_exchange;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View inflate, int viewType) {
        if (viewType == 1) {
            return new PointsMallExchangeHolder(inflate);
        } else if (viewType == 0) {
            return new BaseViewHolder(inflate) {
                @Override
                public void initView() {

                }
            };
        }
        // Unreachable for the types returned below, 0 and 1.
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, PointsMallExchange mData) {
        // The cast is valid for rows of type 1, which are the only ones built as this holder.
        PointsMallExchangeHolder pHolder = (PointsMallExchangeHolder) holder;
        pHolder.bindData(mData, context);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else if (position == 0) {
            return 0;
        }
        return 1;
    }
}
