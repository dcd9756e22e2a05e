/*
 * A ScrollView whose height spec is always replaced by AT_MOST maxHeight, whatever the parent
 * offered. The cap is read in pixels from index 0 of the MaxHeightScrollView attributes, with 200
 * pixels when the attribute is absent.
 */
package com.eldero.cx.activity.weights;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.eldero.cx.activity.R;

/**
 * 可以设定最大高度的ScrollView
 */
public class MaxHeightScrollView extends ScrollView {

    /**
     * Stays 0 when the view is built by the one-argument constructor or with null attrs, since
     * initAttributes then reads nothing.
     */
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            maxHeight = a.getDimensionPixelSize(0, 200);
            a.recycle();
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initAttributes(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height mode and size are discarded. For example, with maxHeight 200 and a
        // parent offering EXACTLY 600, the view is measured at no more than 200 pixels.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
