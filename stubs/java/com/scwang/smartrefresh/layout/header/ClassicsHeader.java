package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Stand-in for SmartRefreshLayout (not served): the classic text header. */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    /**
     * Like setSpinnerStyle and setEnableLastTime, this ignores its argument, which the library
     * applies.
     */
    public ClassicsHeader setFinishDuration(int delay) {
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enabled) {
        return this;
    }
}
