/*
 * Stops the parent pager from taking drags that this RecyclerView can still scroll itself. At the
 * start of each gesture it blocks parent interception. On each move it checks the dominant axis
 * and keeps the block only while the list can scroll that way. Up and cancel release the parent
 * again.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 防止RecyclerView在ViewPager环境下出现滑动冲突
 *
 */

public class RecyclerViewAtViewPager2 extends RecyclerView {
    private int downX;
    private int downY;

    public RecyclerViewAtViewPager2(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Blocking at down keeps the parent from intercepting before the first move has
                // been judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();

                int disX = moveX - downX;
                int disY = moveY - downY;

                // Example: down at x=100 and a move to x=60 with little vertical change give
                // disX=-40. canScrollHorizontally(40) then asks whether the content can scroll
                // forward; if it cannot, the parent is allowed to take the swipe.
                if (Math.abs(disX) > Math.abs(disY)) {
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - moveX));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(downY - moveY));
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // The event is passed on in every case, so normal RecyclerView scrolling still runs after
        // the parent flag is set.
        return super.dispatchTouchEvent(event);
    }

}
