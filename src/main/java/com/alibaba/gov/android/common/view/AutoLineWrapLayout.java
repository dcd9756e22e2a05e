/*
 * Lays out children left to right and wraps to a new row when the next child, with its margins,
 * would pass the content width, stopping after a maximum number of rows. onMeasure and onLayout
 * walk the children with the same row-break rule. Horizontal spacing goes after each placed child
 * and vertical spacing between rows. Measuring sums row widths and heights to size the view when a
 * dimension isn't EXACTLY specified, and records the row count for getRows. The layout-params
 * factories give every child MarginLayoutParams, which both passes cast to.
 */
package com.alibaba.gov.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.gov.android.foundation.R;

/**
 * desc:自动换行的Layout
 */
public class AutoLineWrapLayout extends ViewGroup {
    /**
     * Gap in pixels after each child on a row, read from horizontalSpace with a default of 0.
     */
    private float mHorizontalSpacing;
    private float mVerticalSpacing;
    private int mRows;
    /**
     * Rows beyond this count are neither measured into the height nor laid out; the default is
     * Integer.MAX_VALUE when maxRows is not set.
     */
    private int mMaxRows;

    public AutoLineWrapLayout(Context context) {
        this(context, null);
    }

    public AutoLineWrapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLineWrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLineWrapLayout);
        mHorizontalSpacing = typedArray.getDimension(R.styleable.AutoLineWrapLayout_horizontalSpace, 0);
        mVerticalSpacing = typedArray.getDimension(R.styleable.AutoLineWrapLayout_verticalSpace, 0);
        mMaxRows = typedArray.getInt(R.styleable.AutoLineWrapLayout_maxRows, Integer.MAX_VALUE);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set here is provisional; setMeasuredDimension at the end of the method replaces
        // it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int count = getChildCount();
        // An empty layout counts zero rows; otherwise the first row exists before any child is
        // placed.
        int rows = count > 0 ? 1 : 0;
        int totalHeight = 0, totalWidth = 0;
        int lineWidth = 0, lineHeight = 0;
        boolean isLineFirst = true;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            // lineWidth already carries the gap after the previous child, as onLayout does. For
            // example, with a line of 100 (gap included) and a child of 50, 150 is needed.
            int willNeedWidth = lineWidth + childWidth;

            int neededWidth = width - getPaddingLeft() - getPaddingRight();
            if (willNeedWidth <= neededWidth) {
                // The compound assignment truncates the float sum to int, so fractional spacing is
                // dropped.
                lineWidth += childWidth + mHorizontalSpacing;
                lineHeight = Math.max(lineHeight, childHeight);
                isLineFirst = false;
            } else {
                rows++;
                totalWidth = Math.max(totalWidth, lineWidth);
                totalHeight += lineHeight + mVerticalSpacing;
                // When the new row would exceed mMaxRows, the trailing gap is removed and
                // measuring stops, so the current and remaining children add no height. With
                // mMaxRows 1 and a second child that doesn't fit, totalHeight ends as just the
                // first row's height.
                if (rows > mMaxRows) {
                    totalHeight -= mVerticalSpacing;
                    break;
                }
                lineWidth = (int) (childWidth + mHorizontalSpacing);
                lineHeight = childHeight;
                isLineFirst = true;
            }
            // The else branch never closes the last child's row, so that row's width and height
            // are added here.
            if (i == count - 1) {
                totalWidth = Math.max(lineWidth, totalWidth);
                totalHeight += lineHeight;
            }
        }
        mRows = rows;
        // In any mode other than EXACTLY, including AT_MOST, the size is the content extent plus
        // padding.
        width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : totalWidth + getPaddingLeft() + getPaddingRight();
        height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // paddingLeft and paddingTop serve as the running x and y of the next child's margin box.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int count = getChildCount();
        int rows = count > 0 ? 1 : 0;
        int lineHeight = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int needWidth = layoutParams.leftMargin + childWidth + layoutParams.rightMargin;

            // paddingLeft already carries the gap after the previous child, so a row breaks at the
            // same child as in onMeasure.
            if (paddingLeft + needWidth + getPaddingRight() > width) {
                paddingLeft = getPaddingLeft();
                paddingTop += lineHeight + mVerticalSpacing;
                lineHeight = 0;
                rows++;
            }
            // Children past mMaxRows are not positioned in this pass.
            if (rows > mMaxRows) {
                break;
            }

            child.layout(paddingLeft + layoutParams.leftMargin,
                    paddingTop + layoutParams.topMargin,
                    paddingLeft + layoutParams.leftMargin + childWidth,
                    paddingTop + layoutParams.topMargin + childHeight);
            // No gap follows the last child, and the float sum is truncated to int on assignment.
            paddingLeft += (needWidth + ((i == count - 1) ? 0 : mHorizontalSpacing));
            // This keeps the row's tallest child height, so the next row is offset below it.
            lineHeight = Math.max(lineHeight, layoutParams.topMargin + childHeight + layoutParams.bottomMargin);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // These factories give every child MarginLayoutParams, which the casts in onMeasure and
        // onLayout need.
        return new AutoLineWrapLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams layoutParams) {
        return new AutoLineWrapLayoutParams(layoutParams);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoLineWrapLayoutParams(getContext(), attrs);
    }

    /**
     * Holds the count from the latest onMeasure, so it is current only after a measure pass.
     */
    public int getRows() {
        return mRows;
    }

    /**
     * The setters only store the value, which takes effect on the next measure and layout pass.
     */
    public void setMaxRows(int maxRows) {
        mMaxRows = maxRows;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        mVerticalSpacing = verticalSpacing;
    }

    public static class AutoLineWrapLayoutParams extends MarginLayoutParams {
        public AutoLineWrapLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public AutoLineWrapLayoutParams(int width, int height) {
            super(width, height);
        }

        public AutoLineWrapLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public AutoLineWrapLayoutParams(LayoutParams layoutParams) {
            super(layoutParams);
        }
    }
}
