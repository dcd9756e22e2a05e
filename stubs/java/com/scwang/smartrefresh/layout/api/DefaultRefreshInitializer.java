package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Stand-in for SmartRefreshLayout (not served): applies app-wide defaults to each new layout. */
public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
