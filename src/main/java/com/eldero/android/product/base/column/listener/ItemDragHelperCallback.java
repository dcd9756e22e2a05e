/*
 * Tells ItemTouchHelper how rows of a column list may be dragged. Rows move up and down in a list
 * and in all four directions in a grid, and swiping is off. Each hover over another row asks the
 * listener whether to move.
 */
package com.eldero.android.product.base.column.listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag to reorder the rows of a column grid; the adapter decides whether a move is allowed.
 * Long-press dragging is on only while the grid is being edited.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Returns true when the adapter has moved the item, which tells ItemTouchHelper the move
     * happened.
     */
    public interface OnItemMoveListener {
        boolean onItemMove(int fromPosition, int toPosition);
    }

    private final OnItemMoveListener mListener;
    /**
     * False by default, so long-press dragging starts only after setLongPressEnabled(true).
     */
    private boolean mLongPressEnabled;

    public ItemDragHelperCallback(OnItemMoveListener listener) {
        mListener = listener;
    }

    public void setLongPressEnabled(boolean longPressEnabled) {
        mLongPressEnabled = longPressEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mLongPressEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Rows of different view types never swap, and in that case the listener is not asked at
        // all.
        return source.getItemViewType() == target.getItemViewType()
                && mListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
