/*
 * A RecyclerView that can cap its own height. A positive maxHeight, read from the layout
 * attributes, replaces the parent's height spec with AT_MOST maxHeight.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;

/**
 * Description: 最大高度的约束
 */
public class MaxHeightLayout extends RecyclerView {

    /**
     * A value of 0, left by the one-argument constructor or a missing attribute, means no cap.
     */
    private int maxHeight = 0;

    public MaxHeightLayout(@NonNull Context context) {
        super(context);
    }

    public MaxHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    public MaxHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLayout);
        // getLayoutDimension also accepts match_parent and wrap_content, which come back negative
        // and so leave the cap off.
        maxHeight = ta.getLayoutDimension(0, 0);
        ta.recycle();
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // For example, with maxHeight 300 and a parent offering EXACTLY 500, the list is
            // measured with at most 300 pixels.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
