/*
 * Lists MallSpikeBean goods on the BaseRvAdapter base, filling each item_mall_goods row through
 * MallGoodsHolder. Spacer views alternate by position parity: even positions get a left spacer and
 * odd positions a right one. Tapping the card's llQuick area sends the bean and bind-time position
 * to one OnAdapterClick listener; with no listener set, taps are ignored. A header, when set, is
 * view type 0 at position 0.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.module.viewholder.MallGoodsHolder;

import java.util.List;

public class MallGoodsAdapter extends BaseRvAdapter<MallSpikeBean> {
    public OnAdapterClick listener;

    public MallGoodsAdapter(Context mContext, List<MallSpikeBean> datas) {
        super(mContext, datas);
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
            return new MallGoodsHolder(v);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, final MallSpikeBean bean) {
        MallGoodsHolder mHolder = (MallGoodsHolder) holder;
        mHolder.bindData(bean, context);

        mHolder.llQuick.setOnClickListener(v -> {
            if(listener != null){
                listener.onItemClick(bean, position);
            }
        });

        // For example, positions 0, 1, 2 and 3 show left, right, left, right. Exactly one of the
        // two spacers is visible on each row.
        mHolder.viewLeft.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
        mHolder.viewRight.setVisibility(position % 2 == 1 ? View.VISIBLE : View.GONE);
    }

    public void setListener(OnAdapterClick listener) {
        this.listener = listener;
    }

    public interface OnAdapterClick{
        void onItemClick(MallSpikeBean bean, int position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_goods;
    }
}
