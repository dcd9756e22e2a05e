package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout (not served): a pull-up footer. */
public interface RefreshFooter {
}
