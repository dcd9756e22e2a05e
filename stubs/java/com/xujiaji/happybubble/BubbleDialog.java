/*
 * Stand-in for HappyBubble (com.xujiaji.happybubble), which no registry serves. A dialog that shows
 * its content in a BubbleLayout next to the clicked view: above it for Position.TOP, else below it
 * (Auto picks the side with more room), moved by the offsets.
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Only the first position counts here, and LEFT and RIGHT place the bubble below the view;
 * HappyBubble tries the given positions in turn and can place the bubble beside the view.
 */
public class BubbleDialog extends Dialog {
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private BubbleLayout bubbleLayout;
    private View content;
    private View clickedView;
    private Position position = Position.BOTTOM;
    private Auto auto;
    private int offsetY;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubbleLayout = new BubbleLayout(context);
    }

    /**
     * Ignored in this stub; HappyBubble uses this flag to count the status bar into the bubble's
     * position.
     */
    public BubbleDialog calBar(boolean cal) {
        return this;
    }

    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    public BubbleDialog setPosition(Position... positions) {
        if (positions.length > 0) {
            position = positions[0];
        }
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    public BubbleDialog addContentView(View view) {
        content = view;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }


    public BubbleDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public BubbleDialog setRelativeOffset(int offset) {
        return setOffsetY(offset);
    }

    public BubbleDialog setBubbleLayout(BubbleLayout layout) {
        if (layout != null) {
            bubbleLayout = layout;
        }
        return this;
    }

    @Override
    public void show() {
        if (content != null && content.getParent() == null) {
            bubbleLayout.addView(content);
            setContentView(bubbleLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Window window = getWindow();
        if (window != null && clickedView != null) {
            int[] at = new int[2];
            clickedView.getLocationOnScreen(at);
            boolean above = position == Position.TOP;
            if (auto != null) {
                int screen = clickedView.getResources().getDisplayMetrics().heightPixels;
                above = at[1] > screen - at[1] - clickedView.getHeight();
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = at[0];
            bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            lp.y = above ? at[1] - bubbleLayout.getMeasuredHeight() - offsetY : at[1] + clickedView.getHeight() + offsetY;
            window.setAttributes(lp);
        }
        super.show();
    }
}
