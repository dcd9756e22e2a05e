/*
 * Lists recommended products on the QR code page in a RecyclerView built on BaseRvAdapter, with an
 * optional header row. getItemViewType and createViewHolder agree on two view types: 0 for the
 * header and 1 for product rows bound through ZxingMallHolder. Item clicks go to an OnAdapterClick
 * listener that callers set after construction.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.module.viewholder.ZxingMallHolder;

import java.util.List;

/**
 * 二维码页面推荐商品列表
 */
public class ZxingMallAdapter extends BaseRvAdapter<MallSpikeBean> {
    public OnAdapterClick listener;

    public ZxingMallAdapter(Context context, List<MallSpikeBean> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is type 1; with one, only position 0 is type 0, so positions
        // 0 to 3 give 0, 1, 1, 1.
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
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return viewType == 1
                ? new ZxingMallHolder(view)
                : viewType == 0
                ? new BaseViewHolder(view) {
            @Override
            public void initView() {

            }
        }
                : null;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_zxing_mall;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int position, MallSpikeBean data) {
        ZxingMallHolder holder = (ZxingMallHolder) viewHolder;
        holder.bindData(data, context);


        // The lambda captures this bind's data and position but reads the listener at click time,
        // so a listener set later still receives clicks.
        holder.rlItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(data, position);
            }
        });
        // Spacers frame the list: with 4 items, position 0 shows the start view and position 3 the
        // end view; a single item shows both.
        holder.viewStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.viewEnd.setVisibility(getData().size() - 1 == position ? View.VISIBLE : View.GONE);

    }


    public void setListener(OnAdapterClick listener) {
        this.listener = listener;
    }


    public interface OnAdapterClick {
        void onItemClick(MallSpikeBean data, int position);
    }

}
