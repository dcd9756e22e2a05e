/*
 * Lists saved items through CollectionHolder and passes the shared editMode flag to every row.
 * When a header view is set, position 0 gets view type 0 and an empty holder, and all other
 * positions get type 1. Both types inflate item_collection. Changing the mode redraws the whole
 * list.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.CollectionBean;
import com.eldero.cx.activity.module.viewholder.CollectionHolder;

import java.util.List;

public class CollectionAdapter extends BaseRvAdapter<CollectionBean> {
    ////是否为编辑模式
    public boolean editMode;

    public CollectionAdapter(Context context, List<CollectionBean> datas, boolean editMode) {
        super(context, datas);
        this.editMode = editMode;
    }

    /**
     * ViewHolder的type：1 为条目，0 为头部占位
     */
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_collection;
    }

    public void setEditMode(boolean isEdit) {
        this.editMode = isEdit;
        // Every visible row is rebound so that each holder sees the new flag.
        notifyDataSetChanged();
    }

    /**
     * 传入布局，获取viewHolder
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new CollectionHolder(itemView);
        } else if (viewType == 0) {
            return new BaseViewHolder(itemView) {
                @Override
                public void initView() {

                }
            };
        } else {
            // No other view type is produced by getItemViewType, so this branch is not reached by
            // this adapter.
            return null;
        }

    }

    /**
     * 数据的绑定操作
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, CollectionBean bean) {
        ((CollectionHolder) holder).bindCollection(editMode, bean, context);
    }
}
