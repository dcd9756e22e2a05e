/*
 * Shows column resources in a RecyclerView, each row with a title and an image loaded from the
 * entity's image URL. The caller passes the list to the constructor, and that list backs both the
 * row count and the binding. The click listener is attached once per holder when the holder is
 * created. It must therefore be set before the RecyclerView creates rows, and a click reports the
 * clicked view and the row's current position.
 */
package com.eldero.android.product.base.column.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.base.column.listener.MyRecyclerListener;
import com.eldero.android.product.base.column.mvp.ColumnEntity;

import java.util.List;

/**
 * 通过recycleview展示栏目(标题和图片)
 */

public class ColumnLevelAdapter extends RecyclerView.Adapter {

    /**
     * Stored by reference, so later changes by the caller show up only after the caller notifies
     * the adapter.
     */
    private List<ColumnEntity.ResourceEntity> list;
    private MyRecyclerListener.ItemClickListener mOnItemClickListener;

    public ColumnLevelAdapter(List<ColumnEntity.ResourceEntity> list) {
        this.list = list;
    }

    /**
     * Only holders created after this call get a click handler; rows that already exist keep none.
     */
    public void setOnItemClickListener(MyRecyclerListener.ItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_level_item, parent, false);
        LevelHolder  holder = new LevelHolder(itemView);
        handleMoreOnClick(holder);
        return holder;
    }

    private void handleMoreOnClick(LevelHolder holder) {
        if (mOnItemClickListener != null) {
            // The position is read when the click happens, so a recycled holder reports the row it
            // currently shows.
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.OnItemClickListener(view, holder.getLayoutPosition()));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColumnEntity.ResourceEntity entity = list.get(position);
        // The cast holds because onCreateViewHolder only ever creates LevelHolder.
        LevelHolder mulitHolder = (LevelHolder)holder;
        mulitHolder.titleTv.setText(entity.getResourceName());
        // XImageUtils fills columnIv from the entity's image URL, so each rebind requests that
        // row's own image.
        XImageUtils.loadNetImage(entity.getCateimgUrl(),mulitHolder.columnIv);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the title and image views once per holder so that binding does no view lookups.
     */
    private static class LevelHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private ImageView columnIv;

        LevelHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_level_tv);
            columnIv = itemView.findViewById(R.id.item_level_iv);
        }
    }
}
