/*
 * Caps a ScrollView's height at a pixel value set through setMaxHeight. The default value of zero,
 * or any non-positive value, leaves normal measuring unchanged.
 */
package com.alibaba.gov.android.privacy.service.tip.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewWithMaxHeight extends ScrollView {

    private int mMaxHeight;

    public ScrollViewWithMaxHeight(Context context) {
        this(context, null);
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int height) {
        this.mMaxHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            // AT_MOST lets short content stay short, while taller content is held at the cap and
            // scrolls. It replaces the parent's height spec entirely.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
