package com.alibaba.tesseract.page.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

/**
 * Tells an input when the soft keyboard of its activity shows or hides: the window's visible height
 * shrinks or grows by more than a fifth of the screen.
 */
public class SoftKeyBoardListener {
    private final View mRootView;
    private int mVisibleHeight;

    public SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
    }

    public void setOnSoftKeyBoardChangeListener(final EditText editText, final OnSoftKeyBoardChangeListener listener) {
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            mRootView.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            int threshold = mRootView.getHeight() / 5;
            if (mVisibleHeight != 0 && mVisibleHeight - height > threshold) {
                listener.onKeyBoardShow(editText);
            } else if (mVisibleHeight != 0 && height - mVisibleHeight > threshold) {
                listener.onKeyBoardHide(editText);
            }
            mVisibleHeight = height;
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardShow(EditText editText);

        void onKeyBoardHide(EditText editText);
    }
}
