/*
 * Extends FragmentTabHost so that selecting the tab already shown reports a re-click to a listener
 * instead of switching tabs. Other non-negative indexes switch tabs as usual.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;

/**
 * 支持重复点击的FragmentTabHost
 */
public class ReClickableFragmentTabHost extends FragmentTabHost {

    private ReClickListener reClickListener;

    public ReClickableFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReClickableFragmentTabHost(Context context) {
        super(context);
    }

    @Override
    public void setCurrentTab(int index) {
        // Negative indexes are ignored.
        if (index < 0) {
            return;
        }

        // Selecting the current tab again never calls super. If the hosting activity's fragment
        // state is already saved, the re-click is dropped before it reaches the listener.
        if (index == getCurrentTab()) {
            Context context = getContext();
            if (context != null && context instanceof AppCompatActivity &&
                ((AppCompatActivity) context).getSupportFragmentManager().isStateSaved()) {
                 // (此时不允许修改fragment)
                return;
            }
            if (reClickListener != null) {
                reClickListener.onReClick(index);
            }
        } else {
            super.setCurrentTab(index);
        }
    }

    /**
     * set the tab re-click listener
     *
     * @param listener re-click event listener
     */
    public void setReClickListener(ReClickListener listener) {
        this.reClickListener = listener;
    }

    /**
     * Implemented by callers; index is the tab that was selected again.
     */
    public interface ReClickListener {
        void onReClick(final int index);
    }
}
