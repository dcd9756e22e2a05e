/*
 * Makes a NestedScrollView take a gesture from its children only when the gesture is mainly
 * vertical and has moved past the touch slop from where it started. onInterceptTouchEvent stores
 * the DOWN position and compares each move with the previous event. In every other case it returns
 * false, so children keep the touches.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    private float lastX = 0;
    private float lastY = 0;
    private float downY = 0;

    public MyNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()&MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                // DOWN still goes to NestedScrollView so it records its own start point, but its
                // answer is ignored.
                super.onInterceptTouchEvent(ev);
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction test uses the step since the previous event, while the slop test
                // uses total travel from DOWN; e.g. a step of 2 px across and 5 px down, 30 px
                // below the DOWN point with slop 24, intercepts.
                float dx=x-lastX;
                float dy=y-lastY;
                //|dx|<|dy|，说明进行纵向滑动
                if (Math.abs(dx) < Math.abs(dy)
                        && Math.abs(y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()){
                    intercept = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Updated for every action, DOWN included, so the first MOVE compares against the DOWN
        // point.
        lastX =x;
        lastY=y;
        return intercept;
    }
}
