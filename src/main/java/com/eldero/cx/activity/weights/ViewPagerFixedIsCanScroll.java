/*
 * A ViewPager whose swiping can be switched off. While scrollEnabled is false, both touch hooks
 * return false without calling the ViewPager code, so no drag is intercepted or handled. While it
 * is true, they delegate to the ViewPager, and any IllegalArgumentException thrown from its touch
 * handling is logged and the event is reported as not handled.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerFixedIsCanScroll extends ViewPager {
    private boolean scrollEnabled = true;

    public ViewPagerFixedIsCanScroll(Context context) {
        super(context);
    }

    public ViewPagerFixedIsCanScroll(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            return this.scrollEnabled ? super.onInterceptTouchEvent(motionEvent) : false;
        } catch (IllegalArgumentException e) {
            Log.e("ImageOriginPager-error", "IllegalArgumentException 错误被活捉了！");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            return this.scrollEnabled ? super.onTouchEvent(motionEvent) : false;
        } catch (IllegalArgumentException e) {
            Log.e("ImageOriginPager-error", "IllegalArgumentException 错误被活捉了！");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Affects only touch input, starting with the next event. Page changes made from code are not
     * blocked.
     */
    public void setScanScroll(boolean z) {
        this.scrollEnabled = z;
    }
}
