/*
 * Turns a ViewPager into a timed slideshow by driving a single Runnable through a main-thread
 * Handler. startAutoScroll sets the autoScroll flag and queues the Runnable after one interval.
 * Each run moves one page forward and queues itself again. stopAutoScroll clears the flag and
 * removes any queued run. With stopScrollWhenTouch on, a press removes the queued run and a
 * release or cancel queues it again, so the pager does not turn under the user's finger.
 */
package com.eldero.android.platform.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval while auto scroll runs. At the last page
 * the border mode decides: 1 stops there, 3 goes back to the first page (others do the same as 1).
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int SLIDE_BORDER_MODE_NONE = 1;
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 3;
    /**
     * Bound to the main looper, so `next` runs on the UI thread and can call setCurrentItem even
     * when start or stop is called elsewhere.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds before each step, both after a start and after each page change.
     */
    private long interval = 1500;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll;
    /**
     * Re-queues itself only after a successful step, so exactly one chain of steps runs at a time.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Checking the flag here also stops a run that was already queued when stopAutoScroll
            // raced with it. With fewer than two pages there is nothing to move to.
            if (!autoScroll || getAdapter() == null || getAdapter().getCount() < 2) {
                return;
            }
            int item = getCurrentItem() + 1;
            if (item >= getAdapter().getCount()) {
                // With 3 pages in mode 3 the sequence is 0, 1, 2, 0. In any other mode the run
                // returns at page 2 without re-queueing, so scrolling halts until startAutoScroll
                // or a touch release queues it again.
                if (slideBorderMode != SLIDE_BORDER_MODE_TO_PARENT) {
                    return;
                }
                item = 0;
            }
            setCurrentItem(item, true);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing before posting keeps a repeated start from leaving two chains that would step
        // twice per interval.
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch && autoScroll) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(next);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // A release restarts the full interval, so the next page turn comes one interval
                // after the finger lifts.
                handler.postDelayed(next, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
