/*
 * Shows column names as text-only tags in a RecyclerView. The adapter starts with an empty list.
 * notifyChanged swaps in a new list and redraws every row, treating null as empty. A click
 * listener set before rows are created reports the clicked view and the row's current position.
 */
package com.eldero.android.product.base.column.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.base.column.listener.MyRecyclerListener;
import com.eldero.android.product.base.column.mvp.ColumnEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * description:栏目标签适配器
 */

public class ColumnMultiAdapter extends RecyclerView.Adapter {

    /**
     * After notifyChanged this field holds the caller's list itself, not a copy.
     */
    private List<ColumnEntity.ResourceEntity> list = new ArrayList<>();
    private MyRecyclerListener.ItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(MyRecyclerListener.ItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The whole list is replaced and every row is rebound, so no row-level animation runs.
     */
    public void notifyChanged(List<ColumnEntity.ResourceEntity> changelist) {
        if (changelist == null) {
            list = new ArrayList<>();
        } else {
            list = changelist;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the number of columns, the same count as getItemCount.
     */
    public int getColumnList() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_mulit_item, parent, false);
        MulitHolder holder = new MulitHolder(itemView);
        // The handler is attached only at creation, so the listener must be set before the first
        // layout.
        handleMoreOnClick(holder);
        return holder;
    }

    private void handleMoreOnClick(MulitHolder holder) {
        if (mOnItemClickListener != null) {
            // The position is read when the click happens, so recycled holders report their
            // current row.
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.OnItemClickListener(view, holder.getLayoutPosition()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MulitHolder.
        ColumnEntity.ResourceEntity entity = list.get(position);
        MulitHolder mulitHolder = (MulitHolder) holder;
        mulitHolder.titleTv.setText(entity.getResourceName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the title view so that binding does no view lookups.
     */
    private static class MulitHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;

        MulitHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_mult_tv);
        }
    }

}
