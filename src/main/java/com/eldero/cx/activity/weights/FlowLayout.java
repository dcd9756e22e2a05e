/*
 * Lays out the views produced by a ListAdapter left to right, wrapping to a new row whenever the
 * next child would pass the available width. setAdapter and the data observer rebuild every child
 * from the adapter. onMeasure then groups the children into rows, storing each row's item count in
 * rowItemCounts and the tallest child height in itemHeight. onLayout reads both, so it relies on a
 * measure pass having run since the children last changed. Taps on children are routed to the
 * AdapterView item-click listener.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 平铺展示网格
 */
public class FlowLayout extends AdapterView<ListAdapter> implements View.OnClickListener {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Created and registered by setAdapter, and unregistered when a later setAdapter call replaces
     * the adapter.
     */
    private DataObserver observer;

    public class DataObserver extends DataSetObserver {

        private DataObserver() {
        }

        /**
         * Rebuilds the children on any adapter change. requestLayout is needed because
         * fillFromAdapter adds views with addViewInLayout, which does not request a layout by
         * itself.
         */
        @Override
        public void onChanged() {
            super.onChanged();
            fillFromAdapter();
            requestLayout();
        }
    }

    /**
     * Gap in pixels between rows. It is added only between rows, never above the first row or
     * below the last.
     */
    public int verticalSpacing = 13;

    /**
     * Gap in pixels between children in a row. onMeasure counts it after each child and subtracts
     * the trailing one when it closes a row.
     */
    public int horizontalSpacing = 20;

    private ListAdapter adapter;


    /**
     * Height shared by every row and every child, taken from the tallest measured child. It is
     * kept across measure passes and only ever raised, by Math.max.
     */
    private int itemHeight;

    /**
     * 行元素数量数组
     */
    private SparseIntArray rowItemCounts = new SparseIntArray();

    /**
     * Drops every child and asks the adapter for a fresh view per position, passing no convert
     * view. Children keep adapter order, which onLayout and onClick treat as positions.
     */
    private void fillFromAdapter() {
        removeAllViewsInLayout();

        int itemCount = adapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            // Views returned without layout params get the AdapterView defaults, so
            // addViewInLayout has params to store.
            if (lp == null) {
                lp = generateDefaultLayoutParams();
            }
            addViewInLayout(child, i, lp);
        }
    }

    @Override
    public void onClick(View v) {
        // The child's index is reported as its adapter position, matching fillFromAdapter's order,
        // with row id 0.
        performItemClick(v, indexOfChild(v), 0);
    }

    /**
     * Places children in adapter order, row by row. Row i starts at top padding plus i times
     * (itemHeight + verticalSpacing), and each child gets its measured width and the shared
     * itemHeight. For example, with top padding 0, itemHeight 40 and spacing 13, row 2 starts at y
     * = 106.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        View child;
        int childLeft = getPaddingLeft();
        int rowCount = rowItemCounts.size();
        int itemCount;
        int offsetY;
        int childWidth;
        int childIndex = 0;
        for (int i = 0; i < rowCount; i++) {
            itemCount = rowItemCounts.get(i);
            offsetY = getPaddingTop() + verticalSpacing * i + itemHeight * i;
            childLeft = getPaddingLeft();
            for (int j = 0; j < itemCount; j++) {
                child = getChildAt(childIndex);
                // Stops early if rowItemCounts accounts for more children than exist.
                if (child == null) {
                    return;
                }
                childIndex++;
                // The click handler is attached only when an item-click listener is already set at
                // layout time.
                if (getOnItemClickListener() != null) {
                    child.setOnClickListener(this);
                }
                childWidth = child.getMeasuredWidth();
                child.layout(childLeft, offsetY, childLeft + childWidth, offsetY + itemHeight);
                childLeft += childWidth + horizontalSpacing;
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first, so a measured size exists even on the early return when there is no adapter.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int realWidth = getPaddingLeft() + getPaddingRight();
        if (adapter == null) {
            return;
        }
        int measureWidth = 0;
        View v;
        int count = getChildCount();

        int row = 0;
        rowItemCounts.clear();
        int itemCountInRow = 0;
        // Greedy row filling. Example: widthSize 300, no padding, children 100 wide,
        // horizontalSpacing 20. After two children realWidth is 240. The third gives 340 > 300, so
        // row 0 closes with 2 items and width 220, and the third child opens row 1.
        for (int i = 0; i < count; i++) {
            v = getChildAt(i);
            measureChild(v, widthMeasureSpec, heightMeasureSpec);
            itemHeight = Math.max(itemHeight, v.getMeasuredHeight());
            int childWidth = v.getMeasuredWidth();

            if (realWidth + childWidth > widthSize) {
                rowItemCounts.put(row, itemCountInRow);
                // The running width ends with one spacing after the last child, so that spacing is
                // removed to get the row's real width.
                measureWidth = Math.max(measureWidth, realWidth - horizontalSpacing);

                row += 1;
                realWidth = getPaddingLeft() + getPaddingRight();

                itemCountInRow = 0;
            }
            itemCountInRow += 1;

            realWidth += childWidth + horizontalSpacing;
            // The last child closes its row here, because no later overflow check will record it;
            // with no children, no rows are recorded and the wrap height is the padding alone.
            if (i == count - 1) {
                rowItemCounts.put(row, itemCountInRow);
                realWidth -= horizontalSpacing;
                measureWidth = Math.max(measureWidth, realWidth);
                itemCountInRow = 0;
            }
        }

        // For AT_MOST or UNSPECIFIED, the view wraps to its widest row, padding included.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = measureWidth;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            // Continuing the example with itemHeight 40 and two rows gives 40*2 + 13 = 93, plus
            // padding. With no rows the spacing term is -13, and Math.max keeps the result at
            // zero.
            heightSize = getPaddingTop() + getPaddingBottom() + Math.max(0, itemHeight * rowItemCounts.size() + verticalSpacing * (rowItemCounts.size() - 1));
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaching the old observer stops the previous adapter from triggering rebuilds of this
        // view.
        if (this.adapter != null && this.observer != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.observer = new DataObserver();
            this.adapter.registerDataSetObserver(observer);
            fillFromAdapter();
        }
        else {
            removeAllViewsInLayout();
            invalidate();
        }
    }

    @Override
    public View getSelectedView() {
        // No selection is tracked, so there is no selected view and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {

    }
}
