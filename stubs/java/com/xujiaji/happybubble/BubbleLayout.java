/* Stand-in for HappyBubble (com.xujiaji.happybubble), which no registry serves: the rounded, coloured frame of a bubble. */
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike HappyBubble's BubbleLayout, this draws a plain rounded white box with no arrow or shadow.
 */
public class BubbleLayout extends FrameLayout {
    private final GradientDrawable shape = new GradientDrawable();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        shape.setColor(0xFFFFFFFF);
        setBackground(shape);
    }

    public void setBubbleColor(int color) {
        shape.setColor(color);
    }
}
