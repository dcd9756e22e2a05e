/*
 * Manages columns in one of two modes chosen per adapter: type 0 shows the user's own columns with
 * name, delete icon and drag, and any other type shows the remaining columns as plain clickable
 * names. In edit mode, rows at or after BaseConfig.CANDELETECOLUMNNUM show a delete icon and can
 * be dragged, while earlier rows stay fixed. Dragging runs through ItemDragHelperCallback: the
 * name's touch listener switches the callback's long-press flag and asks OnStartDragListener to
 * start a drag. The callback then calls onItemMove, which reorders the list and tells the
 * MoveListener. The click listener and drag callback must be set before rows are created, since
 * handlers attach in onCreateViewHolder.
 */
package com.eldero.android.product.base.column.adapter;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.base.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.base.column.listener.MyRecyclerListener;
import com.eldero.android.product.base.column.listener.OnStartDragListener;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * description:可以拖动排序的栏目管理适配器
 */

public class ColumnManagerAdapter extends RecyclerView.Adapter implements ItemDragHelperCallback.OnItemMoveListener {

    /**
     * The constructor replaces this list with the caller's, so add, delete and moves change the
     * caller's list, and getList returns that same list.
     */
    private List<ColumnEntity.ResourceEntity> list = new ArrayList<>();
    private MyRecyclerListener.ItemClickListener mOnItemClickListener;
    private final OnStartDragListener mDragStartListener;
    private ItemDragHelperCallback mItemDragHelperCallback;
    private MyRecyclerListener.MoveListener mMoveListener;
    /**
     * Chooses the layout for every row at once: 0 means the mine layout, and any other value means
     * the more layout.
     */
    private int mType;
    private boolean isEdit = false;
    private final int MINE_COLUMN = 0, MORE_COLUMN = 1;

    public ColumnManagerAdapter(List<ColumnEntity.ResourceEntity> list, int type, OnStartDragListener listener) {
        this.list = list;
        this.mType = type;
        this.mDragStartListener = listener;
    }

    public void setOnItemClickListener(MyRecyclerListener.ItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setItemDragHelperCallback(ItemDragHelperCallback itemDragHelperCallback) {
        this.mItemDragHelperCallback = itemDragHelperCallback;
    }

    public void setMoveListener(MyRecyclerListener.MoveListener moveListener) {
        this.mMoveListener = moveListener;
    }

    /**
     * Rebinds every row so delete icons appear or disappear at once.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * The position must lie between 0 and the list size, or the list throws
     * IndexOutOfBoundsException before any notification.
     */
    public void add(int position, ColumnEntity.ResourceEntity entity) {
        list.add(position, entity);
        notifyItemInserted(position);
    }

    public List<ColumnEntity.ResourceEntity> getList() {
        return list;
    }

    /**
     * notifyItemRemoved, unlike a full refresh, lets RecyclerView animate only this row; the
     * position must be an existing index.
     */
    public void delete(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an adapter built with type 0 returns MINE_COLUMN for every position,
        // whatever the data.
        return mType == 0 ? MINE_COLUMN : MORE_COLUMN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        if (viewType == MINE_COLUMN) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_manager_mine_item, parent, false);
            MineViewHolder mineViewHolder = new MineViewHolder(itemView);
            holder = mineViewHolder;
            // Mine rows get three handlers: touch to start a drag, a tap on the name, and a tap on
            // the delete icon.
            handleLongPress(mineViewHolder);
            handleMineOnClick(mineViewHolder);
            handleDeleteClick(mineViewHolder);
        } else if (viewType == MORE_COLUMN) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_manager_more_item, parent, false);
            MoreViewHolder moreViewHolder = new MoreViewHolder(itemView);
            holder = moreViewHolder;
            handleMoreOnClick(moreViewHolder);
        }
        return holder;
    }

    private void handleLongPress(MineViewHolder holder) {
        // Without a drag callback set before creation, this holder never gets a touch listener and
        // cannot be dragged.
        if (mItemDragHelperCallback != null) {
            holder.nameTv.setOnTouchListener((v, event) -> {
                // If CANDELETECOLUMNNUM were 3, rows 0 to 2 would disable long-press drag, and
                // rows 3 and up in edit mode would start a drag as soon as the finger touches
                // down.
                if (isEdit() && holder.getLayoutPosition() >= BaseConfig.CANDELETECOLUMNNUM) {
                    mItemDragHelperCallback.setLongPressEnabled(true);
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(holder);
                    }
                } else {
                    mItemDragHelperCallback.setLongPressEnabled(false);
                }

                // Returning false leaves the event unconsumed, so the name's click listener still
                // gets the tap.
                return false;
            });


        }
    }

    private void handleMineOnClick(MineViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.nameTv.setOnClickListener(v -> {
                // In edit mode, taps on the name are ignored, so only the delete icon reports
                // clicks.
                if (!isEdit) {
                    mOnItemClickListener.OnItemClickListener(v, holder.getLayoutPosition());
                }
            });
        }
    }


    private void handleDeleteClick(MineViewHolder holder) {
        if (mOnItemClickListener != null) {
            // Uses the same callback as name taps, so the listener tells them apart by the view
            // passed in.
            holder.deleteIv.setOnClickListener(v -> mOnItemClickListener.OnItemClickListener(v, holder.getLayoutPosition()));
        }
    }

    private void handleMoreOnClick(MoreViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.OnItemClickListener(v, holder.getLayoutPosition()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColumnEntity.ResourceEntity entity = list.get(position);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 0:
                MineViewHolder mineViewHolder = (MineViewHolder) holder;
                mineViewHolder.nameTv.setText(entity.getResourceName());
                // Both branches set visibility because recycled holders may still carry the
                // previous row's state.
                if (isEdit && position >= BaseConfig.CANDELETECOLUMNNUM) {
                    mineViewHolder.deleteIv.setVisibility(View.VISIBLE);
                } else {
                    mineViewHolder.deleteIv.setVisibility(View.GONE);
                }
                break;
            case 1:
                MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                moreViewHolder.nameTv.setText(entity.getResourceName());
                break;
            default:
                break;
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves into the fixed leading rows are refused, and the list is left unchanged.
        if (toPosition < BaseConfig.CANDELETECOLUMNNUM) {
            return false;
        }
        // The notification and the list update both run synchronously in this call.
        notifyItemMoved(fromPosition, toPosition);
        ColumnEntity.ResourceEntity entity = list.get(fromPosition);
        // Adjacent positions: for 3 to 4, the two entries simply trade places.
        if (Math.abs(fromPosition - toPosition) == 1) {
            Collections.swap(list, fromPosition, toPosition);
        } else { //跨越两个以上
            if (fromPosition - toPosition > 0) {     //往上拖动的情况
                // Upward, for 5 to 2: inserting at 2 shifts the original to index 6, which is then
                // removed, leaving the entity at 2.
                list.add(toPosition, entity);
                list.remove(fromPosition + 1);
            } else {
                // Downward, for 2 to 5: inserting at 6 and then removing index 2 shifts the entity
                // back to 5.
                list.add(toPosition + 1, entity);   //往下拖动的情况
                list.remove(fromPosition);
            }
        }
        if (mMoveListener != null) {
            // Reports the move after the list already reflects it.
            mMoveListener.OnItemMovedListener(fromPosition, toPosition);
        }
        return true;
    }

    /**
     * Holds the name, drawn in BaseConfig.TYPEFACE, and the delete icon for mine rows.
     */
    private static class MineViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private ImageView deleteIv;

        MineViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_name_tv);
            nameTv.setTypeface(BaseConfig.TYPEFACE);
            deleteIv = itemView.findViewById(R.id.item_delete_iv);
        }
    }

    private static class MoreViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;

        MoreViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_more_tv);
            nameTv.setTypeface(BaseConfig.TYPEFACE);
        }
    }
}
