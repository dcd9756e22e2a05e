package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for SwipeDelMenuLayout's SwipeMenuLayout, which no registry serves: a horizontal row
 * holding the content and its menu buttons; the swipe switch is kept, no drag is animated.
 */
public class SwipeMenuLayout extends LinearLayout {

    private boolean swipeEnable = true;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }
}
