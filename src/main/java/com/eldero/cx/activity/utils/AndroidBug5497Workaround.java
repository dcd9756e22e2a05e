/*
 * Keeps an activity's content above the soft keyboard by resizing the first child of the window's
 * content frame. The static entry point builds an instance that registers a global layout listener
 * on that child. The first callback records the child's full height, and each later callback
 * compares the visible window frame against it. When the visible height changes, the child is
 * shrunk if the frame lost more than a quarter of that height, and restored otherwise.
 */
package com.eldero.cx.activity.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.BarUtils;

//解决键盘挡住输入框问题
public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {
        // The instance is not stored anywhere; only the listener registered in the constructor
        // keeps it reachable.
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first non-empty visible frame always differs from it and triggers a
     * resize pass.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private boolean isfirst = true;
    /**
     * Top of the visible display frame, written by computeUsableHeight just before
     * possiblyResizeChildOfContent reads it; 0 means the frame starts at the screen top.
     */
    private int top_gap;
    private Activity mActivity;

    private AndroidBug5497Workaround(Activity activity) {
        mActivity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (isfirst) {
                    // Captured once, at the first layout pass, as the keyboard-free height, and
                    // never updated afterwards.
                    contentHeight = mChildOfContent.getHeight();
                    isfirst = false;
                }
                possiblyResizeChildOfContent();
            }
        });
        // Assigning this after registering works because the callback runs on a later layout pass,
        // not inside addOnGlobalLayoutListener.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private int contentHeight;

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int heightDifference = contentHeight - usableHeightNow;//当前键盘的高度
            // Example: recorded height 1920 and visible height 1100 give a difference of 820,
            // above 1920/4 = 480, so the keyboard counts as open; a difference of 300 restores the
            // full height.
            if (heightDifference > (contentHeight / 4)) {//说明键盘是弹出状态
                if (top_gap <= 0) {//当前的activity是全屏显示
                    frameLayoutParams.height = contentHeight - heightDifference;
                } else {
                    // The visible frame excludes the status bar when top_gap is positive, so its
                    // height is added back: 1920 - 820 + 72 = 1172.
                    frameLayoutParams.height = contentHeight - heightDifference + BarUtils.getStatusBarHeight();
                }
            } else {

                frameLayoutParams.height = contentHeight;
            }
            // Remembering usableHeightNow stops the layout callback caused by requestLayout from
            // redoing the resize.
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);//当前布局显示的大小
        top_gap = r.top;
        return (r.bottom - r.top);
    }

}
