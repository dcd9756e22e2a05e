package com.eldero.android.product.base.column.listener;

import android.view.View;

/**
 * Click and move listeners of the column grids.
 */
public class MyRecyclerListener {

    public interface ItemClickListener {
        void OnItemClickListener(View view, int position);
    }

    public interface MoveListener {
        void OnItemMovedListener(int fromPosition, int toPosition);
    }
}
