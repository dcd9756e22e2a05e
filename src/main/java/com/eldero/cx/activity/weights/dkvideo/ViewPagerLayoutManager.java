/*
 * Pairs a LinearLayoutManager with a PagerSnapHelper, attached when the manager joins a
 * RecyclerView, so scrolling settles on one item. A child-attach listener reports the first page
 * once it is laid out, and reports each detached page as released, tagged with the direction of
 * the last scroll. When scrolling goes idle, the view the snap helper would snap to is reported as
 * selected, with a flag for the last item.
 */
package com.eldero.cx.activity.weights.dkvideo;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.module.interfaces.OnViewPagerListener;

/**
 * A list that moves one full page at a time, like a pager: it reports when the first page is laid
 * out, when a page settles (selected) and when a page leaves the screen (released).
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    /**
     * The last delta passed to either scroll method; its sign gives the direction reported when a
     * page is released.
     */
    private int drift;
    private boolean initNotified;

    private final RecyclerView.OnChildAttachStateChangeListener childListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // A child count of 1 means the attaching view is the only page. The flag makes
            // onInitComplete fire at most once per manager.
            if (onViewPagerListener != null && getChildCount() == 1 && !initNotified) {
                initNotified = true;
                onViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (onViewPagerListener != null) {
                // The test is drift >= 0, so a zero delta counts as forward.
                onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Selection is reported only when scrolling stops, so a fling across pages reports just
        // the page it settles on.
        if (state == RecyclerView.SCROLL_STATE_IDLE && onViewPagerListener != null) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                // Example: with 10 items, settling on position 9 passes true as the last-item
                // flag.
                onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Kept before delegating, so the value is the requested delta, not the distance actually
        // scrolled.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        onViewPagerListener = listener;
    }
}
