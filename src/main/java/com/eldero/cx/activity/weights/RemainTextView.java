/*
 * Shows how many characters remain under a limit (500 by default) and turns the number red once
 * the count goes past it.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.eldero.cx.activity.R;

public class RemainTextView extends AppCompatTextView {
    private int maxNum = 500;
    private int currentNum;

    public RemainTextView(Context context) {
        super(context);
    }

    public RemainTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemainTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * False for a count of 0 as well as for a count over the limit; with a limit of 500, a count
     * of 500 passes and 501 fails.
     */
    public boolean isWithinLimit() {
        return currentNum > 0 && maxNum >= currentNum;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setCurrentNum(int num) {
        // Negative counts are ignored, but the text is still refreshed from the last stored count.
        // Example: with a limit of 500, a count of 520 shows -20 in red and a count of 480 shows
        // 20 in the secondary color.
        if (num >= 0) {
            currentNum = num;
        }
        int remainNum = maxNum - currentNum;
        setText(String.valueOf(remainNum));
        if (remainNum >= 0) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.core_text_color_secondary));
        } else {
            setTextColor(Color.parseColor("#CF000D"));
        }
    }

    /**
     * Does not refresh the text, so call setCurrentNum afterwards to show the new remainder.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }
}
