/*
 * Shows a list of mall addresses in a RecyclerView on the shared BaseRvAdapter base, inflating
 * each row from item_mall_address and filling it with MallAddressHolder. When a header view is
 * set, position 0 gets view type 0 and an empty holder, and every other position is type 1. After
 * binding, the edit and delete icons send their clicks, with the row's address and position, to
 * one OnAdapterClick listener that callers install through setListener.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallAddress;
import com.eldero.cx.activity.module.viewholder.MallAddressHolder;

import java.util.List;

public class MallAddressAdapter extends BaseRvAdapter<MallAddress> {
    /**
     * May stay null; while it is null, edit and delete taps do nothing.
     */
    public OnAdapterClick listener;

    public MallAddressAdapter(Context mContext, List<MallAddress> datas) {
        super(mContext, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is an address row and type 0 is the header slot. Without a header, every
        // position, including 0, is an address.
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
            return new MallAddressHolder(v);
        }else if (viewType == 0){
            // The header holder does no view setup of its own; what it shows comes from the view
            // it wraps.
            return new BaseViewHolder(v) {
                @Override
                public void initView() {

                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, final MallAddress mallAddress) {
        MallAddressHolder mWeatherHolder = (MallAddressHolder) holder;
        mWeatherHolder.bindData(mallAddress, context);

        // The position captured here is the one passed in at bind time.
        mWeatherHolder.ivEdit.setOnClickListener(v -> {
            if(listener != null){
                listener.onEditClick(mallAddress, position);
            }
        });

        mWeatherHolder.ivDel.setOnClickListener(v -> {
            if(listener != null){
                listener.onDeleteClick(mallAddress, position);
            }
        });
    }

    public void setListener(OnAdapterClick listener) {
        this.listener = listener;
    }

    public interface OnAdapterClick{
        void onEditClick(MallAddress address, int position);
        void onDeleteClick(MallAddress address, int position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Returns the same layout for both view types.
        return R.layout.item_mall_address;
    }
}
