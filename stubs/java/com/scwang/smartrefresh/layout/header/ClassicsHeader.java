package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** Stand-in for SmartRefreshLayout (not served): the classic text header. */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader setFinishDuration(int delay) {
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enabled) {
        return this;
    }
}
